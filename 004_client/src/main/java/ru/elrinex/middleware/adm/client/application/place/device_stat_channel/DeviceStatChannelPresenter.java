/*
 * Shows the device stat channel page. The "device_stat_channel" history token opens it, and it is
 * revealed in the application's main slot. It puts the injected grid presenter into its own single
 * slot, which the view maps onto its container.
 */
package ru.elrinex.middleware.adm.client.application.place.device_stat_channel;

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
import ru.elrinex.middleware.adm.client.application.widget.grid.DeviceStatChannelGridPresenter;

public class DeviceStatChannelPresenter extends Presenter<DeviceStatChannelPresenter.MyView, DeviceStatChannelPresenter.MyProxy>
                                        implements DeviceStatChannelUiHandlers {
    public static final SingleSlot<DeviceStatChannelGridPresenter> SLOT_DEVICE_STAT_CHANNEL = new SingleSlot<>();

    /**
     * Injected grid presenter, kept until onBind places it in the slot.
     */
    DeviceStatChannelGridPresenter presenter;

    @Inject
    DeviceStatChannelPresenter(EventBus eventBus,
                               MyView view,
                               MyProxy proxy,
                               DeviceStatChannelGridPresenter presenter) {
        super(eventBus, view, proxy, ApplicationPresenter.SLOT_MAIN);
        this.presenter = presenter;

        // Hands this presenter to the view, though the handler interface declares no methods.
        getView().setUiHandlers(this);
    }

    @Override
    protected void onBind() {
        // Done at bind time so the grid is already inside the page when the page is revealed.
        setInSlot(SLOT_DEVICE_STAT_CHANNEL, presenter);
    }

    interface MyView extends View, HasUiHandlers<DeviceStatChannelUiHandlers> {
    }

    @NameToken("device_stat_channel")
    @ProxyStandard
    interface MyProxy extends ProxyPlace<DeviceStatChannelPresenter> {
    }
}
