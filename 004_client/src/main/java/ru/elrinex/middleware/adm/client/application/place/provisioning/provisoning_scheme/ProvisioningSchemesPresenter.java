/*
 * Presents the provisioning scheme grid as a page reached through the provisioning_profiles
 * history token, which is the token that must be used to navigate here. The constructor keeps the
 * injected grid presenter and registers this presenter as the view's handlers. Binding sets the
 * grid into this page's slot, while the page itself is revealed in the application's main slot.
 */
package ru.elrinex.middleware.adm.client.application.place.provisioning.provisoning_scheme;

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
import ru.elrinex.middleware.adm.client.application.widget.grid.provisioning.ProvisioningSchemeGridPresenter;

/**
 * Presenter for provisioning schemes.
 */
public class ProvisioningSchemesPresenter
    extends Presenter<ProvisioningSchemesPresenter.MyView, ProvisioningSchemesPresenter.MyProxy>
            implements ProvisioningSchemesUiHandlers {

    interface MyView extends View, HasUiHandlers<ProvisioningSchemesUiHandlers> {

    }

    @ProxyStandard
    @NameToken("provisioning_profiles")
    interface MyProxy extends ProxyPlace<ProvisioningSchemesPresenter> {

    }

    /**
     * Slot key shared with the view, which binds it to its container; as a single slot it holds at
     * most one child presenter.
     */
    public static final SingleSlot<ProvisioningSchemeGridPresenter> SLOT_PROVISIONING_SCHEMES = new SingleSlot<>();

    ProvisioningSchemeGridPresenter presenter;

    @Inject
    ProvisioningSchemesPresenter(final EventBus eventBus, final MyView view, final MyProxy proxy,
                                 final ProvisioningSchemeGridPresenter provisioningSchemeGridPresenter) {
        // SLOT_MAIN decides where this page appears when revealed.
        super(eventBus, view, proxy, ApplicationPresenter.SLOT_MAIN);

        this.presenter = provisioningSchemeGridPresenter;

        getView().setUiHandlers(this);
    }

    @Override
    protected void onBind() {
        // Called once after binding, after the view has mapped this slot, so the grid appears in
        // that container.
        setInSlot(SLOT_PROVISIONING_SCHEMES, presenter);
    }
}
