/*
 * Shows the page reached through the cas_servers token. When bound, it puts an injected
 * CasServerGridPresenter into its own single slot. A reveal places the page in the application's
 * main slot, and the presenter registers itself as its view's UI handler.
 */
package ru.elrinex.middleware.adm.client.application.place.cas_servers;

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
import ru.elrinex.middleware.adm.client.application.widget.grid.CasServerGridPresenter;

public class CasServerPresenter extends Presenter<CasServerPresenter.MyView, CasServerPresenter.MyProxy> implements CasServerUiHandlers {

    /**
     * A SingleSlot holds at most one child. CasServerView binds this same constant to its
     * container, so renaming it needs both files changed.
     */
    public static final SingleSlot<CasServerGridPresenter> CAS_SERVERS_SLOT = new SingleSlot<>();

    CasServerGridPresenter presenter;

    @Inject
    CasServerPresenter(EventBus eventBus, MyView view, MyProxy proxy, CasServerGridPresenter presenter) {
        // Passing SLOT_MAIN makes each reveal of this page place it in ApplicationPresenter's main
        // slot.
        super(eventBus, view, proxy, ApplicationPresenter.SLOT_MAIN);
        this.presenter = presenter;
        getView().setUiHandlers(this);
    }

    @Override
    protected void onBind() {
        // onBind runs when the presenter is bound, not on each reveal, so the grid is inserted
        // once and then kept.
        setInSlot(CAS_SERVERS_SLOT, presenter);
    }

    /**
     * The name token is the history token that navigates to this place.
     */
    @ProxyStandard
    @NameToken("cas_servers")
    interface MyProxy extends ProxyPlace<CasServerPresenter> {}

    interface MyView extends View, HasUiHandlers<CasServerUiHandlers> {}
}
