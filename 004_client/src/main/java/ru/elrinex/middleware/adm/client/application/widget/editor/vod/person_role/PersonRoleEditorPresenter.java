/*
 * Editor presenter for PersonRole entities, keyed by Integer ids and backed by PersonRoleResource.
 * It defines no behaviour of its own: the constructor hands the injected view, REST delegate and
 * property accessors to AbstractEditorPresenter, which does the rest.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.vod.person_role;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.editor.AbstractEditorPresenter;
import ru.elrinex.middleware.adm.client.data.properties.vod.PersonRoleProperties;
import ru.elrinex.middleware.api.admin.resource.vod.PersonRoleResource;
import ru.elrinex.middleware.model.vod.PersonRole;

public class PersonRoleEditorPresenter
        extends AbstractEditorPresenter<PersonRole, Integer, PersonRoleResource> {

    @Inject
    public PersonRoleEditorPresenter(EventBus eventBus,
                               PersonRoleEditorView view,
                               ResourceDelegate<PersonRoleResource> resourceDelegate,
                                     PersonRoleProperties properties) {
        super(eventBus, view, PersonRole.class, resourceDelegate, properties);
    }
}
