/*
 * Registers the provider networks place with the injector, binding the presenter, the view
 * interface to its implementation, and the proxy so navigation can create them together.
 */
package ru.elrinex.middleware.adm.client.application.place.provider_networks;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

/**
 * Provider networks module.
 */
public class ProviderNetworksModule extends AbstractPresenterModule {
    @Override
    protected void configure() {
        bindPresenter(ProviderNetworksPresenter.class, ProviderNetworksPresenter.MyView.class,
                ProviderNetworksView.class, ProviderNetworksPresenter.MyProxy.class);
    }
}
