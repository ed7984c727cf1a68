/*
 * Shows the provider grid as a page reached through the providers history token. The constructor
 * stores the injected grid presenter and registers this presenter as the view's handlers. Binding
 * then sets the grid into this page's slot, while the page itself is revealed in the application's
 * main slot.
 */
package ru.elrinex.middleware.adm.client.application.place.providers;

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
import ru.elrinex.middleware.adm.client.application.widget.grid.ProviderGridPresenter;

/**
 * Providers presenter.
 */
public class ProvidersPresenter
    extends Presenter<ProvidersPresenter.MyView, ProvidersPresenter.MyProxy>
            implements ProvidersUiHandlers {

    interface MyView extends View, HasUiHandlers<ProvidersUiHandlers> {

    }

    @ProxyStandard
    @NameToken("providers")
    interface MyProxy extends ProxyPlace<ProvidersPresenter> {

    }

    /**
     * Slot key also used by the view to bind its container; being single, it holds at most one
     * grid presenter.
     */
    public static final SingleSlot<ProviderGridPresenter> SLOT_PROVIDER = new SingleSlot<>();

    ProviderGridPresenter presenter;

    @Inject
    ProvidersPresenter(final EventBus eventBus, final MyView view, final MyProxy proxy,
                       final ProviderGridPresenter providerGridPresenter) {
        // SLOT_MAIN decides where the page appears when revealed.
        super(eventBus, view, proxy, ApplicationPresenter.SLOT_MAIN);

        this.presenter = providerGridPresenter;

        // Fills the view's handler reference; the handler interface declares no methods yet, so
        // nothing is called through it.
        getView().setUiHandlers(this);
    }

    @Override
    protected void onBind() {
        // Called once after binding, after the view has mapped SLOT_PROVIDER, so the grid is shown
        // in that container.
        setInSlot(SLOT_PROVIDER, presenter);
    }
}
