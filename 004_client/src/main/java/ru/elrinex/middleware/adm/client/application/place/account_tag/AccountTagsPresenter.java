/*
 * Presenter for the "account_tags" place that shows the account tag grid. The injected grid
 * presenter is kept in a field and set into SLOT_ACCOUNT_TAG on bind. The view maps that slot to a
 * container, and GWTP reveals this presenter in the application's main slot.
 */
package ru.elrinex.middleware.adm.client.application.place.account_tag;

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
import ru.elrinex.middleware.adm.client.application.widget.grid.AccountTagGridPresenter;

public class AccountTagsPresenter extends Presenter<AccountTagsPresenter.MyView, AccountTagsPresenter.MyProxy>
        implements AccountTagsUiHandlers {

    /**
     * A SingleSlot holds at most one presenter, so setting it again replaces the previous content.
     */
    public static final SingleSlot<AccountTagGridPresenter> SLOT_ACCOUNT_TAG = new SingleSlot<>();

    AccountTagGridPresenter presenter;

    @Inject
    AccountTagsPresenter(EventBus eventBus,
                          MyView view,
                          MyProxy proxy,
                          AccountTagGridPresenter presenter) {
        // SLOT_MAIN tells GWTP where to reveal this presenter when its place is requested.
        super(eventBus, view, proxy, ApplicationPresenter.SLOT_MAIN);
        this.presenter = presenter;
        getView().setUiHandlers(this);
    }

    @Override
    protected void onBind() {
        // onBind runs once per presenter, so the grid is inserted once rather than on every
        // reveal.
        setInSlot(SLOT_ACCOUNT_TAG, presenter);
    }

    @ProxyStandard
    @NameToken("account_tags")
    interface MyProxy extends ProxyPlace<AccountTagsPresenter> {
    }

    interface MyView extends View, HasUiHandlers<AccountTagsUiHandlers> {
    }
}
