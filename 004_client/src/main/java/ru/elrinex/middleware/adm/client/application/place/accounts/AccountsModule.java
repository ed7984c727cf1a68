package ru.elrinex.middleware.adm.client.application.place.accounts;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

/**
 * Registers the accounts presenter, its view binding, and its proxy with GIN.
 */
public class AccountsModule extends AbstractPresenterModule {
    @Override
    protected void configure() {
        bindPresenter(AccountsPresenter.class,
                AccountsPresenter.MyView.class, AccountsView.class,
                AccountsPresenter.MyProxy.class);
    }
}
