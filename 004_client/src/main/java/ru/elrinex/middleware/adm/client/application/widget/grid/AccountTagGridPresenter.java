/*
 * Lists AccountTag entities in an admin grid, leaving loading, paging and editing through
 * AccountTagEditorPresenter to the generic grid presenter, which reaches the server through the
 * AccountTagResource delegate.
 */
package ru.elrinex.middleware.adm.client.application.widget.grid;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.grid.AbstractGridPresenter;
import ru.elrinex.gxt.client.widget.grid.AbstractGridView;
import ru.elrinex.middleware.adm.client.application.ui.grid.AccountTagGrid;
import ru.elrinex.middleware.adm.client.application.widget.editor.account_tag.AccountTagEditorPresenter;
import ru.elrinex.middleware.adm.client.data.properties.AccountTagProperties;
import ru.elrinex.middleware.api.admin.resource.AccountTagResource;
import ru.elrinex.middleware.model.AccountTag;

public class AccountTagGridPresenter
        extends AbstractGridPresenter<AccountTag, Integer, AccountTagResource, AccountTagEditorPresenter> {

    /**
     * Wraps the injected AccountTagGrid in the generic view with nothing added.
     */
    static class View extends AbstractGridView<AccountTag, Integer, AccountTagGrid> {

        @Inject
        public View(AccountTagGrid grid) {
            super(grid);
        }

    }

    /**
     * Passes AccountTag.class and the property access object up, so the base presenter knows the
     * entity type and how to read its fields.
     */
    @Inject
    public AccountTagGridPresenter(
            EventBus eventBus, View view, ResourceDelegate<AccountTagResource> resourceDelegate,
            AccountTagProperties properties
    ) {
        super(eventBus, view, AccountTag.class, resourceDelegate, properties);
    }

}
