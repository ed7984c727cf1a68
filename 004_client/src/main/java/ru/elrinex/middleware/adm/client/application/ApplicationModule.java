/*
 * Gin module for the application shell. It installs the widget and place modules and binds
 * ApplicationPresenter to its view implementation and its proxy.
 */
package ru.elrinex.middleware.adm.client.application;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

import ru.elrinex.middleware.adm.client.application.place.PlaceModule;
import ru.elrinex.middleware.adm.client.application.widget.WidgetModule;
import ru.elrinex.middleware.model.dvrserver.DvrServerFlussonic;

public class ApplicationModule extends AbstractPresenterModule {
    @Override
    protected void configure() {
        install(new WidgetModule());
        install(new PlaceModule());
        // The proxy binding lets GWTP create the presenter through its generated proxy instead of
        // directly.
        bindPresenter(ApplicationPresenter.class, ApplicationPresenter.MyView.class, ApplicationView.class, ApplicationPresenter.MyProxy.class);
        DvrServerFlussonic dvrServerFlussonic = new DvrServerFlussonic();
    }
}
