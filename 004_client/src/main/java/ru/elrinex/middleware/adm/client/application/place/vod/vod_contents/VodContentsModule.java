/*
 * Registers the VOD contents place with GIN, linking its presenter, view interface, view
 * implementation and proxy.
 */
package ru.elrinex.middleware.adm.client.application.place.vod.vod_contents;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

public class VodContentsModule extends AbstractPresenterModule {
    @Override
    protected void configure() {
        bindPresenter(
                VodContentsPresenter.class,
                VodContentsPresenter.MyView.class,
                VodContentsView.class,
                VodContentsPresenter.MyProxy.class
        );
    }
}
