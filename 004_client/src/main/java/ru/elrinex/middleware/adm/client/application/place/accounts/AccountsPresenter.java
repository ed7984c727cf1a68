/*
 * Presenter for the "accounts" place that shows the account grid. The grid presenter is injected
 * and set into SLOT_ACCOUNT when bound. The view binds that slot to a container, and GWTP reveals
 * this presenter inside the application's main slot.
 */
package ru.elrinex.middleware.adm.client.application.place.accounts;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.mvp.client.HasUiHandlers;
import com.gwtplatform.mvp.client.Presenter;
import com.gwtplatform.mvp.client.View;
import com.gwtplatform.mvp.client.annotations.NameToken;
import com.gwtplatform.mvp.client.annotations.ProxyStandard;
import com.gwtplatform.mvp.client.presenter.slots.SingleSlot;
import com.gwtplatform.mvp.client.proxy.ProxyPlace;

import ru.elrinex.middleware.adm.client.application.ApplicationPresenter;
import ru.elrinex.middleware.adm.client.application.widget.grid.AccountGridPresenter;

public class AccountsPresenter extends Presenter<AccountsPresenter.MyView, AccountsPresenter.MyProxy>
        implements AccountsUiHandlers {

    /**
     * A SingleSlot keeps only one child, so placing another presenter here replaces the grid.
     */
    public static final SingleSlot<AccountGridPresenter> SLOT_ACCOUNT = new SingleSlot<>();

    AccountGridPresenter presenter;

    @Inject
    AccountsPresenter(EventBus eventBus,
                      MyView view,
                      MyProxy proxy,
                      AccountGridPresenter presenter) {
        // Passing SLOT_MAIN makes the application presenter host this page when the "accounts"
        // token is visited.
        super(eventBus, view, proxy, ApplicationPresenter.SLOT_MAIN);
        this.presenter = presenter;
        getView().setUiHandlers(this);
    }

    @Override
    protected void onBind() {
        // onBind runs once per presenter, so the grid is placed once, not on each visit.
        setInSlot(SLOT_ACCOUNT, presenter);
    }

    @ProxyStandard
    @NameToken("accounts")
    interface MyProxy extends ProxyPlace<AccountsPresenter> {
    }

    interface MyView extends View, HasUiHandlers<AccountsUiHandlers> {
    }
}
