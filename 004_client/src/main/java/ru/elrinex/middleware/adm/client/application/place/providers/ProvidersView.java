/*
 * Creates the providers page widget from its UiBinder template and exposes the template's
 * container as the target of the presenter's provider slot.
 */
package ru.elrinex.middleware.adm.client.application.place.providers;

import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.inject.Inject;
import com.gwtplatform.mvp.client.ViewWithUiHandlers;
import com.sencha.gxt.widget.core.client.container.Container;

/**
 * Providers view.
 */
public class ProvidersView extends ViewWithUiHandlers<ProvidersUiHandlers>
    implements ProvidersPresenter.MyView {

    interface Binder extends UiBinder<Container, ProvidersView> {

    }

    @UiField Container container;

    @Inject
    ProvidersView(final Binder uiBinder) {
        initWidget(uiBinder.createAndBindUi(this));

        // Needs the container field set by createAndBindUi, so it has to come after initWidget.
        bindSlot(ProvidersPresenter.SLOT_PROVIDER, container);
    }
}
