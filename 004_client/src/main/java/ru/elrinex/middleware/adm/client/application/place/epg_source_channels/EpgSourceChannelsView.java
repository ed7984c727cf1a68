/*
 * View for the EPG source channels page. UiBinder builds its widget tree with a container at the
 * root, and the presenter's grid slot is mapped onto that container.
 */
package ru.elrinex.middleware.adm.client.application.place.epg_source_channels;

import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.inject.Inject;
import com.gwtplatform.mvp.client.ViewWithUiHandlers;
import com.sencha.gxt.widget.core.client.container.Container;

public class EpgSourceChannelsView extends ViewWithUiHandlers<EpgSourceChannelsUiHandlers> implements EpgSourceChannelsPresenter.MyView   {
    interface Binder extends UiBinder<Container, EpgSourceChannelsView> {
    }

    @UiField
    Container container;

    @Inject
    EpgSourceChannelsView(final Binder uiBinder) {
        initWidget(uiBinder.createAndBindUi(this));
		// This must come after createAndBindUi, because the container field is only filled during
		// that call.
		bindSlot(EpgSourceChannelsPresenter.SLOT_EPG_SOURCE_CHANNEL, container);
    }
}
