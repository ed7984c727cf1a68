/*
 * Builds the account tags screen from a UiBinder template and routes the presenter's grid slot
 * into the template's container.
 */
package ru.elrinex.middleware.adm.client.application.place.account_tag;

import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.inject.Inject;
import com.gwtplatform.mvp.client.ViewWithUiHandlers;
import com.sencha.gxt.widget.core.client.container.Container;

public class AccountTagsView extends ViewWithUiHandlers<AccountTagsUiHandlers>
        implements AccountTagsPresenter.MyView {

    interface Binder extends UiBinder<Container, AccountTagsView> {}

    @UiField Container container;

    @Inject AccountTagsView(Binder uiBinder) {
        initWidget(uiBinder.createAndBindUi(this));

        // The container field is filled by createAndBindUi, so this binding must come after
        // initWidget.
        bindSlot(AccountTagsPresenter.SLOT_ACCOUNT_TAG, container);
    }
}
