/*
 * Registers the video server page with GIN, so the injector can build its presenter, view and
 * place proxy together when the page is first needed.
 */
package ru.elrinex.middleware.adm.client.application.place.dvr_servers;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

/*
 *
 * Модуль управления видеосерверами
 *
 */
public class DvrServersModule extends AbstractPresenterModule {

    @Override
    protected void configure() {
        bindPresenter(DvrServersPresenter.class, DvrServersPresenter.MyView.class, DvrServersView.class, DvrServersPresenter.MyProxy.class);
    }
}
