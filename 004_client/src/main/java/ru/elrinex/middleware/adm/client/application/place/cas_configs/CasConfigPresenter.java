/*
 * Shows the page reached through the cas_configs token. An injected CasConfigGridPresenter is put
 * into this page's single slot when the presenter is bound. The page itself is revealed inside the
 * application's main slot, and the presenter registers itself as its view's UI handler.
 */
package ru.elrinex.middleware.adm.client.application.place.cas_configs;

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
import ru.elrinex.middleware.adm.client.application.widget.grid.CasConfigGridPresenter;

public class CasConfigPresenter extends Presenter<CasConfigPresenter.MyView, CasConfigPresenter.MyProxy> implements CasConfigUiHandlers {

    /**
     * A SingleSlot holds at most one child. CasConfigView binds this same constant to its
     * container, so both sides must use this exact key.
     */
    public static final SingleSlot<CasConfigGridPresenter> SLOT_CAS_CONFIG = new SingleSlot<>();

    CasConfigGridPresenter presenter;

    @Inject
    CasConfigPresenter(
            EventBus eventBus, MyView view, MyProxy proxy, CasConfigGridPresenter presenter
    ) {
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
        setInSlot(SLOT_CAS_CONFIG, presenter);
    }



    /**
     * The name token is the history token that navigates to this place.
     */
    @ProxyStandard
    @NameToken("cas_configs")
    interface MyProxy extends ProxyPlace<CasConfigPresenter> {}

    interface MyView extends View, HasUiHandlers<CasConfigUiHandlers> {
    }
}
