/*
 * Builds the auto-replace page from its UiBinder template and shows the presenter's grid slot
 * inside the template's container.
 */
package ru.elrinex.middleware.adm.client.application.place.epg_auto_replaces;

import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.inject.Inject;
import com.gwtplatform.mvp.client.ViewWithUiHandlers;
import com.sencha.gxt.widget.core.client.container.Container;

public class EpgAutoReplaceView
        extends ViewWithUiHandlers<EpgAutoReplaceUiHandlers>
        implements EpgAutoReplacePresenter.MyView {

    interface Binder extends UiBinder<Container, EpgAutoReplaceView> {
    }

    @UiField
    Container container;

    @Inject
    EpgAutoReplaceView(Binder uiBinder) {
        initWidget(uiBinder.createAndBindUi(this));

        // Must follow createAndBindUi, which fills the container field; the binding lets the
        // presenter's content for this slot appear inside it.
        bindSlot(EpgAutoReplacePresenter.SLOT_EPG_AUTO_REPLACE, container);
    }
}
