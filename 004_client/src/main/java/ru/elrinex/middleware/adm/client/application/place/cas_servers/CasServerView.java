/*
 * Builds the CAS server page widget from its UiBinder template and sends whatever the presenter
 * puts in its grid slot into the template's container.
 */
package ru.elrinex.middleware.adm.client.application.place.cas_servers;

import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.inject.Inject;
import com.gwtplatform.mvp.client.ViewWithUiHandlers;
import com.sencha.gxt.widget.core.client.container.Container;

public class CasServerView extends ViewWithUiHandlers<CasServerUiHandlers> implements CasServerPresenter.MyView {
    interface Binder extends UiBinder<Container, CasServerView> {
    }

    @UiField
    Container container;

    @Inject
    CasServerView(Binder uiBinder) {
        // createAndBindUi fills the container field, so it must run before bindSlot; otherwise the
        // slot would be bound to null.
        initWidget(uiBinder.createAndBindUi(this));

        bindSlot(CasServerPresenter.CAS_SERVERS_SLOT, container);

    }

}
