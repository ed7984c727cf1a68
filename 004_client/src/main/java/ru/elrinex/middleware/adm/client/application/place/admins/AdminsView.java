/*
 * Builds the admins screen from a UiBinder template and sends the presenter's admin slot into the
 * template's container.
 */
package ru.elrinex.middleware.adm.client.application.place.admins;

import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.inject.Inject;
import com.gwtplatform.mvp.client.ViewWithUiHandlers;
import com.sencha.gxt.widget.core.client.container.Container;

public class AdminsView extends ViewWithUiHandlers<AdminsUiHandlers>
        implements AdminsPresenter.MyView {

    interface Binder extends UiBinder<Container, AdminsView> {}

    @UiField Container container;

    @Inject
    AdminsView(Binder uiBinder) {
        initWidget(uiBinder.createAndBindUi(this));

        // The container is set by createAndBindUi, so the binding has to follow initWidget.
        bindSlot(AdminsPresenter.SLOT_ADMIN, container);
    }
}
