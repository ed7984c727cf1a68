/*
 * Binds the auto-replace page's presenter, view interface, view class and place proxy, so the
 * injector can build them on navigation.
 */
package ru.elrinex.middleware.adm.client.application.place.epg_auto_replaces;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

public class EpgAutoReplaceModule extends AbstractPresenterModule {
    @Override
    protected void configure() {
        bindPresenter(EpgAutoReplacePresenter.class, EpgAutoReplacePresenter.MyView.class,
                EpgAutoReplaceView.class, EpgAutoReplacePresenter.MyProxy.class);
    }
}
