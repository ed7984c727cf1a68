/*
 * Registers the configuration items place with GIN, binding its presenter, its view interface to
 * the concrete view, and its place proxy.
 */
package ru.elrinex.middleware.adm.client.application.place.config_items;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

public class ConfigItemsModule extends AbstractPresenterModule {

    @Override
    protected void configure() {
        bindPresenter(ConfigItemsPresenter.class, ConfigItemsPresenter.MyView.class, ConfigItemsView.class
                , ConfigItemsPresenter.MyProxy.class);
    }
}
