/*
 * Connects the age-group editor view to the generic editor presenter. It hands over the entity
 * class, the REST resource delegate for age groups and the property access object, and adds no
 * behaviour of its own.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.age_group;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.editor.AbstractEditorPresenter;
import ru.elrinex.middleware.adm.client.data.properties.AgeGroupProperties;
import ru.elrinex.middleware.api.admin.resource.AgeGroupResource;
import ru.elrinex.middleware.model.AgeGroup;

public class AgeGroupEditorPresenter extends AbstractEditorPresenter<AgeGroup, Integer, AgeGroupResource> {

    /**
     * The injector supplies all four arguments, including the concrete view and the typed resource
     * delegate.
     */
    @Inject
    public AgeGroupEditorPresenter(
            EventBus eventBus, AgeGroupEditorView view,
            ResourceDelegate<AgeGroupResource> resourceDelegate, AgeGroupProperties properties) {
        super(eventBus, view, AgeGroup.class, resourceDelegate, properties);
    }
}
