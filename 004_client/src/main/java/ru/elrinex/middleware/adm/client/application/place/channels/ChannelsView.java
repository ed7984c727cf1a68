/*
 * Builds the channels page from its UiBinder template and maps the presenter's channel slot onto
 * the template's main container.
 */
package ru.elrinex.middleware.adm.client.application.place.channels;

import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.user.client.ui.Widget;
import com.google.inject.Inject;
import com.gwtplatform.mvp.client.ViewWithUiHandlers;
import com.sencha.gxt.widget.core.client.container.Container;

public class ChannelsView extends ViewWithUiHandlers<ChannelsUiHandlers> implements ChannelsPresenter.MyView {

    interface Binder extends UiBinder<Widget, ChannelsView> {
    }

    @UiField
    Container main;

    @Inject
    ChannelsView(Binder uiBinder) {
        initWidget(uiBinder.createAndBindUi(this));
        // Must follow initWidget, because main is only set once the template is bound. Without
        // this binding, the grid set into SLOT_CHANNEL would have no place in the page.
        bindSlot(ChannelsPresenter.SLOT_CHANNEL, main);
    }
}
