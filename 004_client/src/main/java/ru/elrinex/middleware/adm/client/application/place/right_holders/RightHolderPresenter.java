/*
 * Shows the page reached by the right_holders token by revealing itself into the application's
 * main slot. It hosts an injected right-holder grid presenter. The constructor stores the grid and
 * sets itself as the view's UI handler. onBind fills SLOT_RIGHT_HOLDER with that grid, and the
 * view renders it inside its container.
 */
package ru.elrinex.middleware.adm.client.application.place.right_holders;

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
import ru.elrinex.middleware.adm.client.application.widget.grid.RightHolderGridPresenter;

public class RightHolderPresenter extends Presenter<RightHolderPresenter.MyView, RightHolderPresenter.MyProxy>
        implements RightHolderUiHandlers {

    @NameToken("right_holders")
    @ProxyStandard
    interface MyProxy extends ProxyPlace<RightHolderPresenter> {
    }

    public static final SingleSlot<RightHolderGridPresenter> SLOT_RIGHT_HOLDER = new SingleSlot<>();
    RightHolderGridPresenter presenter;

    interface MyView extends View, HasUiHandlers<RightHolderUiHandlers> {
    }

    @Inject
    RightHolderPresenter(EventBus eventBus, MyView view, MyProxy proxy, RightHolderGridPresenter rightHolderGridPresenter) {
        // The cast to raw GwtEvent.Type lets the main slot serve as this constructor's reveal
        // target, so navigating here puts the page in the main area.
        super(eventBus, view, proxy, (GwtEvent.Type) ApplicationPresenter.SLOT_MAIN);
        presenter=rightHolderGridPresenter;
        getView().setUiHandlers(this);
    }

    @Override
    protected void onBind() {
        setInSlot(SLOT_RIGHT_HOLDER, presenter);
    }


}
