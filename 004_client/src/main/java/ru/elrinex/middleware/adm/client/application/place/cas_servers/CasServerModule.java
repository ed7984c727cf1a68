/*
 * Registers the CAS server place with GIN by binding its presenter, its view interface to
 * CasServerView, and the proxy that GWTP generates for navigation.
 */
package ru.elrinex.middleware.adm.client.application.place.cas_servers;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

public class CasServerModule extends AbstractPresenterModule {
    @Override
    protected void configure() {
        bindPresenter(
                CasServerPresenter.class,
                CasServerPresenter.MyView.class,
                CasServerView.class,
                CasServerPresenter.MyProxy.class
        );

    }
}
