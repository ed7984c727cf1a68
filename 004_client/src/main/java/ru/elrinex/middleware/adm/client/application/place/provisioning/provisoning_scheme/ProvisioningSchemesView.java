/*
 * Creates the provisioning schemes page from its UiBinder template and hands the template's
 * container to the presenter's provisioning scheme slot, so the grid set there renders inside it.
 */
package ru.elrinex.middleware.adm.client.application.place.provisioning.provisoning_scheme;

import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.inject.Inject;
import com.gwtplatform.mvp.client.ViewWithUiHandlers;
import com.sencha.gxt.widget.core.client.container.Container;

/**
 * Provisioning schemes view.
 */
public class ProvisioningSchemesView extends ViewWithUiHandlers<ProvisioningSchemesUiHandlers>
    implements ProvisioningSchemesPresenter.MyView {

    interface Binder extends UiBinder<Container, ProvisioningSchemesView> {

    }

    @UiField Container container;

    @Inject
    ProvisioningSchemesView(final Binder uiBinder) {
        initWidget(uiBinder.createAndBindUi(this));

        // Depends on container being filled by createAndBindUi, so it must come after initWidget.
        bindSlot(ProvisioningSchemesPresenter.SLOT_PROVISIONING_SCHEMES, container);
    }
}
