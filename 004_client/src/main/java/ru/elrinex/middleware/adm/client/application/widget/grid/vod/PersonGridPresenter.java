/*
 * Gives the admin client a grid presenter for Person records. It hands the generic
 * AbstractGridPresenter the event bus, a View wrapping the injected PersonGrid, a REST delegate
 * for PersonResource and the PersonProperties accessors, with Integer as the key type and
 * PersonEditorPresenter as the editor type. Neither class adds behaviour, so loading, paging and
 * editing come from the base classes.
 */
package ru.elrinex.middleware.adm.client.application.widget.grid.vod;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.grid.AbstractGridPresenter;
import ru.elrinex.gxt.client.widget.grid.AbstractGridView;
import ru.elrinex.middleware.adm.client.application.ui.grid.vod.PersonGrid;
import ru.elrinex.middleware.adm.client.application.widget.editor.vod.person.PersonEditorPresenter;
import ru.elrinex.middleware.adm.client.data.properties.vod.PersonProperties;
import ru.elrinex.middleware.api.admin.resource.vod.PersonResource;
import ru.elrinex.middleware.model.vod.Person;

public class PersonGridPresenter
extends AbstractGridPresenter<Person, Integer, PersonResource, PersonEditorPresenter> {
    static class View
    extends AbstractGridView<Person, Integer, PersonGrid> {
        @Inject
        public View(final PersonGrid widget) {
            super(widget);
        }
    }

    @Inject
    public PersonGridPresenter(final EventBus eventBus,
                               PersonGridPresenter.View view,
                               final ResourceDelegate<PersonResource> resourceDelegate,
                               final PersonProperties propertyAccess) {
        // Person.class gives the base the entity type as a runtime value, which erased type
        // arguments cannot.
        super(eventBus, view, Person.class, resourceDelegate, propertyAccess);
    }
}
