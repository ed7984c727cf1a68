/*
 * Registers the channel types place with GIN by binding its presenter, its view interface to
 * ChannelTypesView, and the generated navigation proxy.
 */
package ru.elrinex.middleware.adm.client.application.place.channel_types;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

public class ChannelTypesModule extends AbstractPresenterModule {
  @Override
  protected void configure() {
    bindPresenter(
            ChannelTypesPresenter.class,
            ChannelTypesPresenter.MyView.class,
            ChannelTypesView.class,
            ChannelTypesPresenter.MyProxy.class
    );
  }
}
