/*
 * Builds the contracts page widget from a UiBinder template whose root is a GXT Container. It also
 * maps the presenter's grid slot onto that container.
 */
package ru.elrinex.middleware.adm.client.application.place.right_holder_contracts;

import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.inject.Inject;
import com.gwtplatform.mvp.client.ViewWithUiHandlers;
import com.sencha.gxt.widget.core.client.container.Container;

public class RightHolderContractView extends ViewWithUiHandlers<RightHolderContractUiHandlers>
        implements RightHolderContractPresenter.MyView {
    interface Binder extends UiBinder<Container, RightHolderContractView> {
    }

    @UiField
    Container container;

    @Inject
    RightHolderContractView(Binder uiBinder) {
        initWidget(uiBinder.createAndBindUi(this));
        // This must follow createAndBindUi, which fills the container field; before that call the
        // field is unset.
        bindSlot(RightHolderContractPresenter.SLOT_RIGHT_HOLDER_CONTRACT, container);
    }
}
