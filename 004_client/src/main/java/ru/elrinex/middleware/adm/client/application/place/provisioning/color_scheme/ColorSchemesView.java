/*
 * Builds the color schemes page from its UiBinder template and routes the presenter's color scheme
 * slot into the template's container widget.
 */
package ru.elrinex.middleware.adm.client.application.place.provisioning.color_scheme;

import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.inject.Inject;
import com.gwtplatform.mvp.client.ViewWithUiHandlers;
import com.sencha.gxt.widget.core.client.container.Container;

/**
 * Color schemes view.
 */
public class ColorSchemesView extends ViewWithUiHandlers<ColorSchemesUiHandlers>
    implements ColorSchemesPresenter.MyView {

    interface Binder extends UiBinder<Container, ColorSchemesView> {

    }

    @UiField Container container;

    @Inject
    ColorSchemesView(final Binder uiBinder) {
        initWidget(uiBinder.createAndBindUi(this));

        // Placed after initWidget because container is only assigned by createAndBindUi.
        bindSlot(ColorSchemesPresenter.SLOT_COLOR_SCHEMES, container);
    }
}
