/*
 * Registers the CAS config place with GIN by binding its presenter, its view interface to
 * CasConfigView, and the proxy that GWTP generates for navigation.
 */
package ru.elrinex.middleware.adm.client.application.place.cas_configs;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

public class CasConfigModule extends AbstractPresenterModule {
    @Override
    protected void configure() {
        bindPresenter(
                CasConfigPresenter.class,
                CasConfigPresenter.MyView.class,
                CasConfigView.class,
                CasConfigPresenter.MyProxy.class
        );
    }
}
