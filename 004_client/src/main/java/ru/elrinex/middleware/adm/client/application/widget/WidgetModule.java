/*
 * Collects the widget-level presenter bindings by installing the main menu module into the
 * injector.
 */
package ru.elrinex.middleware.adm.client.application.widget;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

import ru.elrinex.middleware.adm.client.application.widget.mainmenu.MainMenuModule;

public class WidgetModule extends AbstractPresenterModule {

    @Override
    protected void configure() {
        install(new MainMenuModule());
    }
}
