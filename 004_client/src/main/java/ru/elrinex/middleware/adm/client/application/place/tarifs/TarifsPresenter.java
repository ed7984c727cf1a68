/*
 * Serves the tarifs place token. It reveals itself into the application's main slot and hosts an
 * injected tariff grid presenter. The constructor stores the grid and sets itself as UI handler on
 * the view. onBind then places the grid in SLOT_TARIFS, which the view has tied to its container.
 */
package ru.elrinex.middleware.adm.client.application.place.tarifs;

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
import ru.elrinex.middleware.adm.client.application.widget.grid.TarifGridPresenter;

public class TarifsPresenter extends Presenter<TarifsPresenter.MyView, TarifsPresenter.MyProxy>
        implements TarifsUiHandlers {

    @NameToken("tarifs")
    @ProxyStandard
    interface MyProxy extends ProxyPlace<TarifsPresenter> {
    }

    public static final SingleSlot<TarifGridPresenter> SLOT_TARIFS = new SingleSlot<>();
    TarifGridPresenter presenter;

    interface MyView extends View, HasUiHandlers<TarifsUiHandlers> {
    }

    @Inject
    TarifsPresenter(EventBus eventBus, MyView view, MyProxy proxy, TarifGridPresenter tarifGridPresenter) {
        // The cast to raw GwtEvent.Type makes SLOT_MAIN this page's reveal target.
        super(eventBus, view, proxy, (GwtEvent.Type) ApplicationPresenter.SLOT_MAIN);
        presenter=tarifGridPresenter;
        getView().setUiHandlers(this);
    }

    @Override
    protected void onBind() {
        setInSlot(SLOT_TARIFS, presenter);
    }


}
