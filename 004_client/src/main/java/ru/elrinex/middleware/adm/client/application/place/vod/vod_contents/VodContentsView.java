/*
 * Builds the VOD contents page from a UiBinder template rooted in a GXT Container, and binds the
 * presenter's grid slot to that container.
 */
package ru.elrinex.middleware.adm.client.application.place.vod.vod_contents;

import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.inject.Inject;
import com.gwtplatform.mvp.client.ViewWithUiHandlers;
import com.sencha.gxt.widget.core.client.container.Container;

public class VodContentsView extends ViewWithUiHandlers<VodContentsUiHandlers> implements VodContentsPresenter.MyView {

    interface Binder extends UiBinder<Container, VodContentsView> {
    }

    @UiField
    Container container;

    @Inject
    VodContentsView(Binder uiBinder) {
        // This must run before bindSlot, because createAndBindUi is what assigns the container
        // field.
        initWidget(uiBinder.createAndBindUi(this));
        bindSlot(VodContentsPresenter.SLOT_VOD_CONTENT, container);
    }
}
