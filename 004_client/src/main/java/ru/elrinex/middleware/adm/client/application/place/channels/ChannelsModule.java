/*
 * Registers the channels place with GIN, binding its presenter, its view interface to the concrete
 * view, and its place proxy.
 */
package ru.elrinex.middleware.adm.client.application.place.channels;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

public class ChannelsModule extends AbstractPresenterModule {
    @Override
    protected void configure() {
        bindPresenter(ChannelsPresenter.class, ChannelsPresenter.MyView.class, ChannelsView.class
                ,ChannelsPresenter.MyProxy.class);
    }
}
