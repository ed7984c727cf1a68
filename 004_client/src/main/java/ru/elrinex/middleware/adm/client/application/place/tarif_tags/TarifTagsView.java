/*
 * Builds the tariff-tag page from a UiBinder template rooted in a GXT Container. That container is
 * used as the display area for the presenter's grid slot.
 */
package ru.elrinex.middleware.adm.client.application.place.tarif_tags;

import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.inject.Inject;
import com.gwtplatform.mvp.client.ViewWithUiHandlers;
import com.sencha.gxt.widget.core.client.container.Container;

public class TarifTagsView extends ViewWithUiHandlers<TarifTagsUiHandlers>
        implements TarifTagsPresenter.MyView {
    interface Binder extends UiBinder<Container, TarifTagsView> {
    }

    @UiField
    Container container;

    @Inject
    TarifTagsView(Binder uiBinder) {
        initWidget(uiBinder.createAndBindUi(this));
        // The container field is filled only by the preceding createAndBindUi call.
        bindSlot(TarifTagsPresenter.SLOT_TARIF_TAGS, container);
    }
}
