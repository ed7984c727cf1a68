/*
 * Shows the device type grid as a page: the proxy reveals this presenter in the application's main
 * slot when the "device_types" token is visited, and on bind the injected grid presenter is placed
 * into the view's single slot. The view is also wired back to this presenter as its handler,
 * although the handler interface declares no methods yet.
 */
package ru.elrinex.middleware.adm.client.application.place.device_types;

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
import ru.elrinex.middleware.adm.client.application.widget.grid.DeviceTypeGridPresenter;

/*
 *
 * Класс обработки событий вкладки
 *
 */
public class DeviceTypesPresenter extends Presenter<DeviceTypesPresenter.MyView, DeviceTypesPresenter.MyProxy> implements DeviceTypesUiHandlers {

    // слот
    public final static SingleSlot<DeviceTypeGridPresenter> SLOT_DEVICE_TYPE = new SingleSlot<>();

    /**
     * Grid presenter received in the constructor; onBind puts this same instance into
     * SLOT_DEVICE_TYPE, so the grid lives as long as this page presenter.
     */
    DeviceTypeGridPresenter presenter;

    @Inject
    DeviceTypesPresenter(EventBus eventBus, MyView view, MyProxy proxy,
            final DeviceTypeGridPresenter deviceTypeGridPresenter) {
        super(eventBus, view, proxy, ApplicationPresenter.SLOT_MAIN);
        this.presenter = deviceTypeGridPresenter;

        getView().setUiHandlers(this);
    }

    @Override
    protected void onBind() {
        setInSlot(SLOT_DEVICE_TYPE, presenter);
    }

    @ProxyStandard
    @NameToken("device_types")
    interface MyProxy extends ProxyPlace<DeviceTypesPresenter> {
    }

    interface MyView extends View, HasUiHandlers<DeviceTypesUiHandlers> {
    }
}
