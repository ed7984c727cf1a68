/*
 * Presents the EPG events page, opened by the epg_events token and revealed in the application's
 * main slot. The injected event grid presenter is its only content. It is put into the
 * SLOT_EPG_ITEMS slot when the presenter is bound, and the view shows that slot in its container.
 */
package ru.elrinex.middleware.adm.client.application.place.epg_events;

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
import ru.elrinex.middleware.adm.client.application.widget.grid.EpgEventPresenter;

public class EpgEventsPresenter extends
        Presenter<EpgEventsPresenter.MyView, EpgEventsPresenter.MyProxy> implements
        EpgEventsUiHandlers {
    /**
     * Holds at most one child presenter, the events grid. The view binds this slot to its
     * container.
     */
    public static final SingleSlot<EpgEventPresenter> SLOT_EPG_ITEMS = new SingleSlot<>();

    @ProxyStandard
    @NameToken("epg_events")
    interface MyProxy extends ProxyPlace<EpgEventsPresenter> {
    }

    interface MyView extends View, HasUiHandlers<EpgEventsUiHandlers> {
    }

    EpgEventPresenter presenter;

    @Inject
    EpgEventsPresenter(EventBus eventBus, MyView view, MyProxy proxy,
                                   final EpgEventPresenter epgEventPresenter) {
        // Naming ApplicationPresenter.SLOT_MAIN means the events view is revealed inside the main
        // application layout.
        super(eventBus, view, proxy, ApplicationPresenter.SLOT_MAIN);
        this.presenter = epgEventPresenter;
        // The events handler interface declares no methods, so this registration carries no calls
        // from the view.
        getView().setUiHandlers(this);
    }

    @Override
    protected void onBind() {
        // Called once on binding, so the events grid is inserted a single time rather than on
        // every navigation.
        setInSlot(SLOT_EPG_ITEMS, presenter);
    }
}
