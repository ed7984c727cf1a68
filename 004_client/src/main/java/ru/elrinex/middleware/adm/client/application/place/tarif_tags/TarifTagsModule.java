/*
 * Binds the tariff-tag page's presenter, view interface, view class and place proxy together for
 * GIN injection.
 */
package ru.elrinex.middleware.adm.client.application.place.tarif_tags;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

public class TarifTagsModule extends AbstractPresenterModule {

    @Override
    protected void configure() {
        bindPresenter(TarifTagsPresenter.class, TarifTagsPresenter.MyView.class,
                TarifTagsView.class, TarifTagsPresenter.MyProxy.class);
    }
}
