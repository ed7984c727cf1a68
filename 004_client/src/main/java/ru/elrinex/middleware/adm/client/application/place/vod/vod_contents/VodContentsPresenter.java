/*
 * Provides the place reached by the "vod_contents" token, shown in ApplicationPresenter.SLOT_MAIN.
 * It hosts an injected content grid presenter. The constructor stores the grid, and onBind sets it
 * into SLOT_VOD_CONTENT. VodContentsView binds that slot to its container, so the grid appears
 * inside the page.
 */
package ru.elrinex.middleware.adm.client.application.place.vod.vod_contents;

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
import ru.elrinex.middleware.adm.client.application.widget.grid.vod.VodContentGridPresenter;

public class VodContentsPresenter extends Presenter<VodContentsPresenter.MyView, VodContentsPresenter.MyProxy> implements VodContentsUiHandlers {

    @ProxyStandard
    @NameToken("vod_contents")
    interface MyProxy extends ProxyPlace<VodContentsPresenter> {
    }

    interface MyView extends View, HasUiHandlers<VodContentsUiHandlers> {
    }

    /**
     * Bound by VodContentsView to its container, so content placed here renders inside that
     * container.
     */
    public static final SingleSlot<VodContentGridPresenter> SLOT_VOD_CONTENT = new SingleSlot<>();

    VodContentGridPresenter presenter;

    @Inject
    VodContentsPresenter(EventBus eventBus, MyView view, MyProxy proxy, VodContentGridPresenter vodContentGridPresenter) {
        super(eventBus, view, proxy, ApplicationPresenter.SLOT_MAIN);

        // This same instance is inserted in onBind and keeps its data for as long as this
        // presenter lives.
        this.presenter = vodContentGridPresenter;

        getView().setUiHandlers(this);
    }

    @Override
    protected void onBind() {
        // onBind runs once per binding, so the grid is attached a single time rather than on each
        // navigation.
        setInSlot(SLOT_VOD_CONTENT, presenter);
    }
}
