/*
 * Builds the grid presenter for PersonRole records by passing the generic AbstractGridPresenter
 * its event bus, a View around the injected PersonRoleGrid, a REST delegate for PersonRoleResource
 * and the PersonRoleProperties accessors. Keys are Integer and editing goes to
 * PersonRoleEditorPresenter. Nothing is overridden, so every grid action follows the base
 * presenter and view.
 */
package ru.elrinex.middleware.adm.client.application.widget.grid.vod;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.grid.AbstractGridPresenter;
import ru.elrinex.gxt.client.widget.grid.AbstractGridView;
import ru.elrinex.middleware.adm.client.application.ui.grid.vod.PersonRoleGrid;
import ru.elrinex.middleware.adm.client.application.widget.editor.vod.person_role.PersonRoleEditorPresenter;
import ru.elrinex.middleware.adm.client.data.properties.vod.PersonRoleProperties;
import ru.elrinex.middleware.api.admin.resource.vod.PersonRoleResource;
import ru.elrinex.middleware.model.vod.PersonRole;

public class PersonRoleGridPresenter
extends AbstractGridPresenter<PersonRole, Integer, PersonRoleResource, PersonRoleEditorPresenter> {
    /**
     * Only forwards the injected PersonRoleGrid widget; its Integer key type has to match the
     * presenter's, or the two generic types would not line up.
     */
    static class View
    extends AbstractGridView<PersonRole, Integer, PersonRoleGrid> {
        @Inject
        public View(final PersonRoleGrid widget) {
            super(widget);
        }
    }

    @Inject
    public PersonRoleGridPresenter(final EventBus eventBus,
                                   PersonRoleGridPresenter.View view,
                                   final ResourceDelegate<PersonRoleResource> resourceDelegate,
                                   final PersonRoleProperties propertyAccess) {
        super(eventBus, view, PersonRole.class, resourceDelegate, propertyAccess);
    }
}
