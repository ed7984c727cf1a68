/*
 * Registers the provisioning schemes place with the injector, binding the presenter, the view
 * interface to its implementation, and the proxy for navigation.
 */
package ru.elrinex.middleware.adm.client.application.place.provisioning.provisoning_scheme;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

/**
 * Provisioning schemes module.
 */
public class ProvisioningSchemesModule extends AbstractPresenterModule {
    @Override
    protected void configure() {
        bindPresenter(ProvisioningSchemesPresenter.class, ProvisioningSchemesPresenter.MyView.class,
                ProvisioningSchemesView.class, ProvisioningSchemesPresenter.MyProxy.class);
    }
}
