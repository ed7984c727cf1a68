/*
 * GIN module that registers the EPG sources place by binding its presenter, view interface,
 * concrete view and proxy for injection.
 */
package ru.elrinex.middleware.adm.client.application.place.epg_sources;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

public class EpgSourcesModule extends AbstractPresenterModule {

	@Override
    protected void configure() {
		bindPresenter(EpgSourcesPresenter.class, EpgSourcesPresenter.MyView.class,
                EpgSourcesView.class, EpgSourcesPresenter.MyProxy.class);

    }
}
