/*
 * Tells the GIN injector how to build the groups page: the presenter, the view interface it needs,
 * the class that supplies it, and its place proxy.
 */
package ru.elrinex.middleware.adm.client.application.place.epg_auto_replace_groups;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

public class EpgAutoReplaceGroupsModule extends AbstractPresenterModule {
    @Override
    protected void configure() {
        bindPresenter(EpgAutoReplaceGroupsPresenter.class, EpgAutoReplaceGroupsPresenter.MyView.class,
                EpgAutoReplaceGroupView.class, EpgAutoReplaceGroupsPresenter.MyProxy.class);
    }
}
