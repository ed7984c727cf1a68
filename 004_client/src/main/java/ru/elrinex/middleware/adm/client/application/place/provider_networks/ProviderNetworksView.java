/*
 * Builds the provider networks page from its UiBinder template and hands the template's container
 * to the presenter's grid slot, so the presenter set there renders inside it.
 */
package ru.elrinex.middleware.adm.client.application.place.provider_networks;

import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.inject.Inject;
import com.gwtplatform.mvp.client.ViewWithUiHandlers;
import com.sencha.gxt.widget.core.client.container.Container;

/**
 * Provider networks view.
 */
public class ProviderNetworksView extends ViewWithUiHandlers<ProviderNetworksUiHandlers>
        implements ProviderNetworksPresenter.MyView {

    interface Binder extends UiBinder<Container, ProviderNetworksView> {

    }

    @UiField Container container;

    @Inject
    ProviderNetworksView(final Binder uiBinder) {
        initWidget(uiBinder.createAndBindUi(this));

        // Must follow initWidget, because container is only filled by createAndBindUi.
        bindSlot(ProviderNetworksPresenter.SLOT_PROVIDER_NETWORK, container);
    }
}
