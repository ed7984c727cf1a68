/*
 * Handles the tarif_tags place, revealing itself into the application's main slot and embedding an
 * injected tariff-tag grid presenter. The constructor keeps the grid and registers this presenter
 * as the view's UI handler. onBind sets the grid into SLOT_TARIF_TAGS, which the view maps to its
 * container.
 */
package ru.elrinex.middleware.adm.client.application.place.tarif_tags;

import com.google.gwt.event.shared.GwtEvent;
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
import ru.elrinex.middleware.adm.client.application.widget.grid.TarifTagGridPresenter;

public class TarifTagsPresenter extends Presenter<TarifTagsPresenter.MyView, TarifTagsPresenter.MyProxy>
        implements TarifTagsUiHandlers {

    @NameToken("tarif_tags")
    @ProxyStandard
    interface MyProxy extends ProxyPlace<TarifTagsPresenter> {
    }

    public static final SingleSlot<TarifTagGridPresenter> SLOT_TARIF_TAGS = new SingleSlot<>();
    TarifTagGridPresenter presenter;

    interface MyView extends View, HasUiHandlers<TarifTagsUiHandlers> {
    }

    @Inject
    TarifTagsPresenter(EventBus eventBus, MyView view, MyProxy proxy, TarifTagGridPresenter tarifTagGridPresenter) {
        // The raw GwtEvent.Type cast selects the main slot as where this page is revealed.
        super(eventBus, view, proxy, (GwtEvent.Type) ApplicationPresenter.SLOT_MAIN);
        presenter=tarifTagGridPresenter;
        getView().setUiHandlers(this);
    }

    @Override
    protected void onBind() {
        setInSlot(SLOT_TARIF_TAGS, presenter);
    }


}
