/*
 * Creates the right-holder page from a UiBinder template rooted in a GXT Container. That container
 * receives whatever the presenter places in its grid slot.
 */
package ru.elrinex.middleware.adm.client.application.place.right_holders;

import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.inject.Inject;
import com.gwtplatform.mvp.client.ViewWithUiHandlers;
import com.sencha.gxt.widget.core.client.container.Container;

public class RightHolderView extends ViewWithUiHandlers<RightHolderUiHandlers>
        implements RightHolderPresenter.MyView {
    interface Binder extends UiBinder<Container, RightHolderView> {
    }

    @UiField
    Container container;

    @Inject
    RightHolderView(Binder uiBinder) {
        initWidget(uiBinder.createAndBindUi(this));
        // The container field is populated only after createAndBindUi, so slot binding has to come
        // second.
        bindSlot(RightHolderPresenter.SLOT_RIGHT_HOLDER, container);
    }
}
