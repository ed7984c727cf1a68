/*
 * Registers the providers place with the injector, tying the presenter, its view implementation
 * and its proxy together for navigation.
 */
package ru.elrinex.middleware.adm.client.application.place.providers;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

/**
 * Providers module.
 */
public class ProvidersModule extends AbstractPresenterModule {
    @Override
    protected void configure() {
        bindPresenter(ProvidersPresenter.class, ProvidersPresenter.MyView.class,
                ProvidersView.class, ProvidersPresenter.MyProxy.class);
    }
}
