/*
 * Shows the device tag grid as a page: the proxy reveals this presenter in the application's main
 * slot when the "device_tags" token is visited, and on bind the injected grid presenter is placed
 * into the view's single slot. The view is also wired back to this presenter as its handler,
 * although the handler interface declares no methods yet.
 */
package ru.elrinex.middleware.adm.client.application.place.device_tag;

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
import ru.elrinex.middleware.adm.client.application.widget.grid.DeviceTagGridPresenter;

/*
 *
 * Класс обработки событий вкладки
 *
 */
public class DeviceTagsPresenter extends Presenter<DeviceTagsPresenter.MyView, DeviceTagsPresenter.MyProxy> implements DeviceTagsUiHandlers {

    // слот
    public final static SingleSlot<DeviceTagGridPresenter> SLOT_DEVICE_TAG = new SingleSlot<>();

    /**
     * Grid presenter received in the constructor; onBind puts this same instance into
     * SLOT_DEVICE_TAG, so the grid lives as long as this page presenter.
     */
    DeviceTagGridPresenter presenter;

    @Inject
    DeviceTagsPresenter(EventBus eventBus, MyView view, MyProxy proxy,
        final DeviceTagGridPresenter deviceTagGridPresenter) {
        super(eventBus, view, proxy, ApplicationPresenter.SLOT_MAIN);
        this.presenter = deviceTagGridPresenter;

        getView().setUiHandlers(this);
    }

    @Override
    protected void onBind() {
        setInSlot(SLOT_DEVICE_TAG, presenter);
    }

    @ProxyStandard
    @NameToken("device_tags")
    interface MyProxy extends ProxyPlace<DeviceTagsPresenter> {
    }

    interface MyView extends View, HasUiHandlers<DeviceTagsUiHandlers> {
    }
}
