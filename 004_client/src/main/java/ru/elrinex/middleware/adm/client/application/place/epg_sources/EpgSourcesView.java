/*
 * View for the EPG sources page. UiBinder creates a container-rooted widget tree, and the
 * presenter's grid slot is attached to that container.
 */
package ru.elrinex.middleware.adm.client.application.place.epg_sources;

import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.inject.Inject;
import com.gwtplatform.mvp.client.ViewWithUiHandlers;
import com.sencha.gxt.widget.core.client.container.Container;

public class EpgSourcesView extends ViewWithUiHandlers<EpgSourcesUiHandlers> implements EpgSourcesPresenter.MyView   {
    interface Binder extends UiBinder<Container, EpgSourcesView> {
    }

    @UiField
    Container container;

    @Inject
    EpgSourcesView(final Binder uiBinder) {
        initWidget(uiBinder.createAndBindUi(this));
		// The container field is filled only by createAndBindUi, so this binding has to follow it.
		bindSlot(EpgSourcesPresenter.SLOT_EPG_SOURCE, container);
    }
}
