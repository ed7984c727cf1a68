/*
 * Registers the content-categories place with GIN, tying its presenter to the injected view
 * implementation and the generated proxy so navigation can create them.
 */
package ru.elrinex.middleware.adm.client.application.place.vod.vod_content_categories;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

public class VodContentCategoriesModule extends AbstractPresenterModule {
    @Override
    protected void configure() {
        bindPresenter(
                VodContentCategoriesPresenter.class,
                VodContentCategoriesPresenter.MyView.class,
                VodContentCategoriesView.class,
                VodContentCategoriesPresenter.MyProxy.class
        );
    }
}
