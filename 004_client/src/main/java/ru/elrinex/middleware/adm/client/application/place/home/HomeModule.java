package ru.elrinex.middleware.adm.client.application.place.home;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

/**
 * Registers the home presenter, its view binding, and its proxy with GIN.
 */
public class HomeModule extends AbstractPresenterModule {
    @Override
    protected void configure() {
        bindPresenter(HomePresenter.class,
                HomePresenter.MyView.class, HomeView.class,
                HomePresenter.MyProxy.class);
    }
}
