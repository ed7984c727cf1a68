/*
 * GIN module that registers the favorite groups place by binding its presenter, view interface,
 * concrete view and proxy for injection.
 */
package ru.elrinex.middleware.adm.client.application.place.favorite_groups;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

public class FavoriteGroupsModule extends AbstractPresenterModule {

	@Override
    protected void configure() {
		bindPresenter(FavoriteGroupsPresenter.class, FavoriteGroupsPresenter.MyView.class,
                FavoriteGroupsView.class, FavoriteGroupsPresenter.MyProxy.class);

    }
}
