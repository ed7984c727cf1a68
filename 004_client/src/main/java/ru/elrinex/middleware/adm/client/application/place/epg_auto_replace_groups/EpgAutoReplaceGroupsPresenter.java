/*
 * Shows the EPG auto-replace groups page, reached through the epg_auto_replace_groups token, in
 * the application's main slot. The page holds no grid logic of its own. It receives the grid
 * presenter by injection and puts it into a single slot, which the view has tied to its container.
 */
package ru.elrinex.middleware.adm.client.application.place.epg_auto_replace_groups;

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
import ru.elrinex.middleware.adm.client.application.widget.grid.EpgAutoReplaceGroupGridPresenter;

public class EpgAutoReplaceGroupsPresenter extends
        Presenter<EpgAutoReplaceGroupsPresenter.MyView, EpgAutoReplaceGroupsPresenter.MyProxy> implements
        EpgAutoReplaceGroupUiHandlers {
    /**
     * A SingleSlot holds at most one child presenter, and here that child is the injected grid.
     */
    public static final SingleSlot<EpgAutoReplaceGroupGridPresenter> SLOT_EPG_AUTO_REPLACE_GROUP = new SingleSlot<>();

    @ProxyStandard
    @NameToken("epg_auto_replace_groups")
    interface MyProxy extends ProxyPlace<EpgAutoReplaceGroupsPresenter> {
    }

    interface MyView extends View, HasUiHandlers<EpgAutoReplaceGroupUiHandlers> {
    }

    EpgAutoReplaceGroupGridPresenter presenter;

    @Inject
    EpgAutoReplaceGroupsPresenter(EventBus eventBus, MyView view, MyProxy proxy,
                                   final EpgAutoReplaceGroupGridPresenter epgAutoReplaceGroupGridPresenter) {
        // Passing ApplicationPresenter.SLOT_MAIN makes revealing this place insert its view into
        // the main application layout.
        super(eventBus, view, proxy, ApplicationPresenter.SLOT_MAIN);
        this.presenter = epgAutoReplaceGroupGridPresenter;
        // Registers this presenter as the view's handler, although the handler interface declares
        // no methods.
        getView().setUiHandlers(this);
    }

    @Override
    protected void onBind() {
        // onBind runs once when the presenter is first bound, so the grid is placed a single time
        // and stays in the slot on later visits.
        setInSlot(SLOT_EPG_AUTO_REPLACE_GROUP, presenter);
    }
}
