/*
 * Presents the EPG auto-replace page, opened by the epg_auto_replaces token and revealed in the
 * application's main slot. Its only job is hosting the injected auto-replace grid presenter. It
 * puts the grid into its single slot once it is bound, and the view shows that slot inside its
 * container.
 */
package ru.elrinex.middleware.adm.client.application.place.epg_auto_replaces;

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
import ru.elrinex.middleware.adm.client.application.widget.grid.EpgAutoReplaceGridPresenter;

public class EpgAutoReplacePresenter extends
        Presenter<EpgAutoReplacePresenter.MyView, EpgAutoReplacePresenter.MyProxy> implements
        EpgAutoReplaceUiHandlers {
    /**
     * Holds at most one child, the auto-replace grid. The view binds this same constant to its
     * container.
     */
    public static final SingleSlot<EpgAutoReplaceGridPresenter> SLOT_EPG_AUTO_REPLACE = new SingleSlot<>();

    @ProxyStandard
    @NameToken("epg_auto_replaces")
    interface MyProxy extends ProxyPlace<EpgAutoReplacePresenter> {
    }

    interface MyView extends View, HasUiHandlers<EpgAutoReplaceUiHandlers> {
    }

    EpgAutoReplaceGridPresenter presenter;

    @Inject
    EpgAutoReplacePresenter(EventBus eventBus, MyView view, MyProxy proxy,
                                   final EpgAutoReplaceGridPresenter epgAutoReplaceGridPresenter) {
        // The main application slot is named as the reveal target, so this page appears within the
        // shared application layout.
        super(eventBus, view, proxy, ApplicationPresenter.SLOT_MAIN);
        this.presenter = epgAutoReplaceGridPresenter;
        // Attaches this presenter as the view's handler; the interface is empty, so the view
        // currently has nothing to call.
        getView().setUiHandlers(this);
    }

    @Override
    protected void onBind() {
        // Runs once at bind time rather than on each reveal, so the same grid instance stays in
        // place across visits.
        setInSlot(SLOT_EPG_AUTO_REPLACE, presenter);
    }
}
