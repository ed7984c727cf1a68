/*
 * Presenter for the page reached through the epg_sources token, shown in the application's main
 * slot. It keeps an injected source grid presenter and registers itself as the view's handler. On
 * bind it sets that grid into SLOT_EPG_SOURCE, which the view has mapped to its container.
 */
package ru.elrinex.middleware.adm.client.application.place.epg_sources;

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
import ru.elrinex.middleware.adm.client.application.widget.grid.EpgSourceGridPresenter;

public class EpgSourcesPresenter extends Presenter<EpgSourcesPresenter.MyView, EpgSourcesPresenter.MyProxy> implements EpgSourcesUiHandlers {

    /**
     * Slot key shared with EpgSourcesView, which binds it to its container when the view is
     * constructed.
     */
    public static final SingleSlot<EpgSourceGridPresenter> SLOT_EPG_SOURCE = new SingleSlot<>();
    @NameToken("epg_sources")
    @ProxyStandard
    interface MyProxy extends ProxyPlace<EpgSourcesPresenter> {
    }

    interface MyView extends View, HasUiHandlers<EpgSourcesUiHandlers> {
    }

	EpgSourceGridPresenter presenter;

    @Inject
    EpgSourcesPresenter(EventBus eventBus, MyView view, MyProxy proxy, EpgSourceGridPresenter epgSourcePresenter) {
        super(eventBus, view, proxy, ApplicationPresenter.SLOT_MAIN);
		presenter=epgSourcePresenter;
		// The presenter is wired as the view's handler, although the handler interface declares no
		// methods.
		getView().setUiHandlers(this);
    }

    @Override
    protected void onBind() {
		// Setting the grid into the single slot replaces any earlier occupant of that slot.
		setInSlot(SLOT_EPG_SOURCE, presenter);
    }

}
