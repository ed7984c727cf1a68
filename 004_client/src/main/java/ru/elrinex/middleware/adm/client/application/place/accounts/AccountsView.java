/*
 * Creates the accounts screen from its UiBinder template and maps the presenter's account slot to
 * the template's container.
 */
package ru.elrinex.middleware.adm.client.application.place.accounts;

import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.inject.Inject;
import com.gwtplatform.mvp.client.ViewWithUiHandlers;
import com.sencha.gxt.widget.core.client.container.Container;

public class AccountsView extends ViewWithUiHandlers<AccountsUiHandlers>
        implements AccountsPresenter.MyView {

    interface Binder extends UiBinder<Container, AccountsView> {}

    @UiField Container container;

    @Inject AccountsView(Binder uiBinder) {
        initWidget(uiBinder.createAndBindUi(this));

        // The container is only set by createAndBindUi above, so the slot binding must follow
        // initWidget.
        bindSlot(AccountsPresenter.SLOT_ACCOUNT, container);
    }
}
