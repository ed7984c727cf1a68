/*
 * Registers the account tags place with GWTP's Gin setup, pairing its presenter with the view
 * interface, view class and proxy.
 */
package ru.elrinex.middleware.adm.client.application.place.account_tag;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

public class AccountTagsModule extends AbstractPresenterModule {
    @Override
    protected void configure() {
        bindPresenter(AccountTagsPresenter.class,
                AccountTagsPresenter.MyView.class, AccountTagsView.class,
                AccountTagsPresenter.MyProxy.class);
    }
}
