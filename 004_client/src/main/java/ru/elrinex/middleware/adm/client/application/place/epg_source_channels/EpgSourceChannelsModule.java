/*
 * GIN module that registers the EPG source channels place by binding its presenter, view
 * interface, concrete view and proxy for injection.
 */
package ru.elrinex.middleware.adm.client.application.place.epg_source_channels;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

public class EpgSourceChannelsModule extends AbstractPresenterModule {

	@Override
    protected void configure() {
		bindPresenter(EpgSourceChannelsPresenter.class, EpgSourceChannelsPresenter.MyView.class,
                EpgSourceChannelsView.class, EpgSourceChannelsPresenter.MyProxy.class);

    }
}
