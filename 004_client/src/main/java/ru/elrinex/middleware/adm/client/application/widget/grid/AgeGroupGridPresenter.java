/*
 * Lists AgeGroup entities in an admin grid; loading, paging and editing through
 * AgeGroupEditorPresenter are inherited unchanged from the generic grid presenter, which uses the
 * AgeGroupResource delegate.
 */
package ru.elrinex.middleware.adm.client.application.widget.grid;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.grid.AbstractGridPresenter;
import ru.elrinex.gxt.client.widget.grid.AbstractGridView;
import ru.elrinex.middleware.adm.client.application.ui.grid.AgeGroupGrid;
import ru.elrinex.middleware.adm.client.application.widget.editor.age_group.AgeGroupEditorPresenter;
import ru.elrinex.middleware.adm.client.data.properties.AgeGroupProperties;
import ru.elrinex.middleware.api.admin.resource.AgeGroupResource;
import ru.elrinex.middleware.model.AgeGroup;

public class AgeGroupGridPresenter
        extends AbstractGridPresenter<AgeGroup, Integer, AgeGroupResource, AgeGroupEditorPresenter> {

    /**
     * Generic grid view around the injected AgeGroupGrid, with no additions.
     */
    static class View extends AbstractGridView<AgeGroup, Integer, AgeGroupGrid> {

        @Inject
        public View(AgeGroupGrid grid) {
            super(grid);
        }

    }

    /**
     * Hands the entity class, delegate and property access to the base presenter, which does all
     * the work.
     */
    @Inject
    public AgeGroupGridPresenter(
            EventBus eventBus, View view, ResourceDelegate<AgeGroupResource> resourceDelegate,
            AgeGroupProperties properties
    ) {
        super(eventBus, view, AgeGroup.class, resourceDelegate, properties);
    }

}
