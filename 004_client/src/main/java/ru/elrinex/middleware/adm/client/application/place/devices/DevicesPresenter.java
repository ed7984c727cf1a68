/*
 * Shows the device grid as a page: the proxy reveals this presenter in the application's main slot
 * when the "devices" token is visited, and on bind the injected grid presenter is placed into the
 * view's single slot. The view is also wired back to this presenter as its handler, although the
 * handler interface declares no methods yet.
 */
package ru.elrinex.middleware.adm.client.application.place.devices;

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
import ru.elrinex.middleware.adm.client.application.widget.grid.DeviceGridPresenter;

/*
 *
 * Класс обработки событий устройств
 *
 */
public class DevicesPresenter extends Presenter<DevicesPresenter.MyView, DevicesPresenter.MyProxy> implements DevicesUiHandlers {

    // слот
    public final static SingleSlot<DeviceGridPresenter> SLOT_DEVICE = new SingleSlot<>();

    /**
     * Grid presenter received in the constructor; onBind puts this same instance into SLOT_DEVICE,
     * so the grid lives as long as this page presenter.
     */
    DeviceGridPresenter presenter;

    @Inject
    DevicesPresenter(EventBus eventBus, MyView view, MyProxy proxy,
            final DeviceGridPresenter deviceGridPresenter) {
        super(eventBus, view, proxy, ApplicationPresenter.SLOT_MAIN);
        this.presenter = deviceGridPresenter;

        getView().setUiHandlers(this);
    }

    @Override
    protected void onBind() {
        setInSlot(SLOT_DEVICE, presenter);
    }

    @ProxyStandard
    @NameToken("devices")
    interface MyProxy extends ProxyPlace<DevicesPresenter> {
    }

    interface MyView extends View, HasUiHandlers<DevicesUiHandlers> {
    }
}
