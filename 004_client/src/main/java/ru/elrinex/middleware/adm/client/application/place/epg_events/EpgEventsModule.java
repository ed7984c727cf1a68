/*
 * Registers the EPG events presenter, its view interface and class, and its place proxy with the
 * injector.
 */
package ru.elrinex.middleware.adm.client.application.place.epg_events;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

public class EpgEventsModule extends AbstractPresenterModule {
    @Override
    protected void configure() {
        bindPresenter(EpgEventsPresenter.class, EpgEventsPresenter.MyView.class,
                EpgEventsView.class, EpgEventsPresenter.MyProxy.class);
    }
}
