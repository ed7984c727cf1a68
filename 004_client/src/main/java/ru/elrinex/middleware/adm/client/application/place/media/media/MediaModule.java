package ru.elrinex.middleware.adm.client.application.place.media.media;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

/**
 * Registers the media presenter, its view binding, and its proxy with GIN.
 */
public class MediaModule extends AbstractPresenterModule {
    @Override
    protected void configure() {
        bindPresenter(MediaPresenter.class,
                MediaPresenter.MyView.class, MediaView.class,
                MediaPresenter.MyProxy.class);
    }
}
