/*
 * Turns the provider network grid into a page reached through the provider_networks history token.
 * The injected grid presenter is held in a field and placed into this presenter's own slot during
 * binding. This presenter is itself revealed in the application's main slot, so the grid ends up
 * nested inside the main layout.
 */
package ru.elrinex.middleware.adm.client.application.place.provider_networks;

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
import ru.elrinex.middleware.adm.client.application.widget.grid.ProviderNetworkGridPresenter;

/**
 * Provider networks presenter.
 */
public class ProviderNetworksPresenter
    extends Presenter<ProviderNetworksPresenter.MyView, ProviderNetworksPresenter.MyProxy>
            implements ProviderNetworksUiHandlers {

    interface MyView extends View, HasUiHandlers<ProviderNetworksUiHandlers> {

    }

    @ProxyStandard
    @NameToken("provider_networks")
    interface MyProxy extends ProxyPlace<ProviderNetworksPresenter> {

    }

    /**
     * Slot key shared with the view, which maps it to its container widget; a single slot holds at
     * most one child presenter, so setting another replaces the current one.
     */
    public static final SingleSlot<ProviderNetworkGridPresenter> SLOT_PROVIDER_NETWORK = new SingleSlot<>();

    ProviderNetworkGridPresenter presenter;

    @Inject
    ProviderNetworksPresenter(final EventBus eventBus, final MyView view, final MyProxy proxy,
                              final ProviderNetworkGridPresenter providerNetworkGridPresenter) {
        // Passing SLOT_MAIN makes a reveal place this page in the application's main area.
        super(eventBus, view, proxy, ApplicationPresenter.SLOT_MAIN);

        this.presenter = providerNetworkGridPresenter;

        getView().setUiHandlers(this);
    }

    @Override
    protected void onBind() {
        // Runs once after construction; the view has already bound this slot in its own
        // constructor, so the grid is attached to the container here.
        setInSlot(SLOT_PROVIDER_NETWORK, presenter);
    }
}
