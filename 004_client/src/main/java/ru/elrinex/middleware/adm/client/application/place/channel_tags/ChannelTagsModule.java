/*
 * Registers the channel tags place with GIN by binding its presenter, its view interface to
 * ChannelTagsView, and the proxy that GWTP generates for navigation.
 */
package ru.elrinex.middleware.adm.client.application.place.channel_tags;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

public class ChannelTagsModule extends AbstractPresenterModule {
    @Override
    protected void configure() {
        bindPresenter(
                ChannelTagsPresenter.class,
                ChannelTagsPresenter.MyView.class,
                ChannelTagsView.class,
                ChannelTagsPresenter.MyProxy.class
        );
    }
}
