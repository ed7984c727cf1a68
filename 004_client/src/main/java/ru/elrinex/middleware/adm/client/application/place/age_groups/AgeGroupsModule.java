/*
 * Registers the age groups place with GWTP's Gin setup, binding its presenter, view interface,
 * view class and proxy together.
 */
package ru.elrinex.middleware.adm.client.application.place.age_groups;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

public class AgeGroupsModule extends AbstractPresenterModule {
    @Override
    protected void configure() {
        bindPresenter(AgeGroupsPresenter.class,
                AgeGroupsPresenter.MyView.class, AgeGroupsView.class,
                AgeGroupsPresenter.MyProxy.class);
    }
}
