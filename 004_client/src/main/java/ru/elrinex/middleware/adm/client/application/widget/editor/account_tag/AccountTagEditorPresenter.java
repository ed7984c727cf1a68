/*
 * Presenter for editing an AccountTag, identified by an Integer id and saved through the
 * AccountTagResource REST delegate. It only hands its view, the entity class, that delegate and
 * the property accessors to the generic editor presenter, and adds no behaviour of its own.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.account_tag;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.editor.AbstractEditorPresenter;
import ru.elrinex.middleware.adm.client.data.properties.AccountTagProperties;
import ru.elrinex.middleware.api.admin.resource.AccountTagResource;
import ru.elrinex.middleware.model.AccountTag;

/**
 * Edit {@link ru.elrinex.middleware.model.AccountTag} info
 *
 */
public class AccountTagEditorPresenter extends AbstractEditorPresenter<AccountTag, Integer, AccountTagResource> {

    @Inject
    public AccountTagEditorPresenter(EventBus eventBus, AccountTagEditorView view,
                                     ResourceDelegate<AccountTagResource> resourceDelegate,
                                     AccountTagProperties properties) {
        // AccountTag.class tells the generic presenter which bean type it edits.
        super(eventBus, view, AccountTag.class, resourceDelegate, properties);
    }
}
