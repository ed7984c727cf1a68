/*
 * Shows the page for the right_holder_contracts place token by revealing itself into the
 * application's main slot and hosting an injected grid presenter inside. The constructor keeps the
 * grid presenter and makes itself the view's UI handler. onBind then puts the grid into
 * SLOT_RIGHT_HOLDER_CONTRACT, which the view has bound to its container, so the grid appears
 * inside this page.
 */
package ru.elrinex.middleware.adm.client.application.place.right_holder_contracts;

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
import ru.elrinex.middleware.adm.client.application.widget.grid.RightHolderContractGridPresenter;

public class RightHolderContractPresenter extends Presenter<RightHolderContractPresenter.MyView, RightHolderContractPresenter.MyProxy>
        implements RightHolderContractUiHandlers {

    @NameToken("right_holder_contracts")
    @ProxyStandard
    interface MyProxy extends ProxyPlace<RightHolderContractPresenter> {
    }

    public static final SingleSlot<RightHolderContractGridPresenter> SLOT_RIGHT_HOLDER_CONTRACT = new SingleSlot<>();
    RightHolderContractGridPresenter presenter;

    interface MyView extends View, HasUiHandlers<RightHolderContractUiHandlers> {
    }

    @Inject
    RightHolderContractPresenter(EventBus eventBus, MyView view, MyProxy proxy, RightHolderContractGridPresenter rightHolderContractGridPresenter) {
        // The raw GwtEvent.Type cast makes SLOT_MAIN fit this Presenter constructor's reveal-type
        // parameter. Revealing the page then places it in the application's main area.
        super(eventBus, view, proxy, (GwtEvent.Type) ApplicationPresenter.SLOT_MAIN);
        presenter=rightHolderContractGridPresenter;
        getView().setUiHandlers(this);
    }

    @Override
    protected void onBind() {
        // onBind runs when the presenter is bound, so the grid is inserted once rather than on
        // every reveal. A SingleSlot holds one child.
        setInSlot(SLOT_RIGHT_HOLDER_CONTRACT, presenter);
    }
}
