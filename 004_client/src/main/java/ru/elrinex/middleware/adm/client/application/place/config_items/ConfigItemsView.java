/*
 * Builds the configuration items page from its UiBinder template. It exposes the field container
 * and the save button for the presenter to fill and wire.
 */
package ru.elrinex.middleware.adm.client.application.place.config_items;

import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.user.client.ui.Widget;
import com.google.inject.Inject;
import com.gwtplatform.mvp.client.ViewWithUiHandlers;
import com.sencha.gxt.widget.core.client.button.TextButton;
import com.sencha.gxt.widget.core.client.container.VBoxLayoutContainer;

import ru.elrinex.middleware.adm.client.application.AdmMessages;

public class ConfigItemsView extends ViewWithUiHandlers<ConfigItemsUiHandlers>
                             implements ConfigItemsPresenter.MyView {

    interface Binder extends UiBinder<Widget, ConfigItemsView> {}

    /**
     * Package-private so the presenter can clear the container and add labelled fields to it.
     * UiBinder fills it from the template element of the same name.
     */
    @UiField
    VBoxLayoutContainer container;

    @UiField
    TextButton saveButton;

    @Inject
    ConfigItemsView(Binder uiBinder, AdmMessages messages) {
        initWidget(uiBinder.createAndBindUi(this));
    }
}
