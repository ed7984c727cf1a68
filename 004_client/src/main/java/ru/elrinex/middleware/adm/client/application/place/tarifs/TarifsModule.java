/*
 * Registers the tariff page's presenter, view interface, view class and place proxy as one GIN
 * presenter binding.
 */
package ru.elrinex.middleware.adm.client.application.place.tarifs;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

public class TarifsModule extends AbstractPresenterModule {

    @Override
    protected void configure() {
        bindPresenter(TarifsPresenter.class, TarifsPresenter.MyView.class,
                TarifsView.class, TarifsPresenter.MyProxy.class);
    }
}
