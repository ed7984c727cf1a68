/*
 * Creates the events page from its UiBinder template and shows the SLOT_EPG_ITEMS child inside the
 * template's container.
 */
package ru.elrinex.middleware.adm.client.application.place.epg_events;

import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.inject.Inject;
import com.gwtplatform.mvp.client.ViewWithUiHandlers;
import com.sencha.gxt.widget.core.client.container.Container;

public class EpgEventsView
        extends ViewWithUiHandlers<EpgEventsUiHandlers>
        implements EpgEventsPresenter.MyView {

    interface Binder extends UiBinder<Container, EpgEventsView> {
    }

    @UiField
    Container container;

    @Inject
    EpgEventsView(Binder uiBinder) {
        initWidget(uiBinder.createAndBindUi(this));

        // Placed after createAndBindUi, because that call is what fills the container this slot
        // binding targets.
        bindSlot(EpgEventsPresenter.SLOT_EPG_ITEMS, container);
    }
}
