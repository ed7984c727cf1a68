/*
 * Registers the color schemes place with the injector so its presenter, view implementation and
 * proxy are created and wired together.
 */
package ru.elrinex.middleware.adm.client.application.place.provisioning.color_scheme;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

/**
 * Color schemes module.
 */
public class ColorSchemesModule extends AbstractPresenterModule {
    @Override
    protected void configure() {
        bindPresenter(ColorSchemesPresenter.class, ColorSchemesPresenter.MyView.class,
                ColorSchemesView.class, ColorSchemesPresenter.MyProxy.class);
    }
}
