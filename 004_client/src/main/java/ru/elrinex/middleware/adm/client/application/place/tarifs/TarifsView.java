/*
 * Builds the tariff page from a UiBinder template rooted in a GXT Container. That container is
 * where the presenter's grid slot content is shown.
 */
package ru.elrinex.middleware.adm.client.application.place.tarifs;

import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.inject.Inject;
import com.gwtplatform.mvp.client.ViewWithUiHandlers;
import com.sencha.gxt.widget.core.client.container.Container;

public class TarifsView extends ViewWithUiHandlers<TarifsUiHandlers>
        implements TarifsPresenter.MyView {
    interface Binder extends UiBinder<Container, TarifsView> {
    }

    @UiField
    Container container;

    @Inject
    TarifsView(Binder uiBinder) {
        initWidget(uiBinder.createAndBindUi(this));
        // Slot binding must come after createAndBindUi, which is what fills the container field.
        bindSlot(TarifsPresenter.SLOT_TARIFS, container);
    }
}
