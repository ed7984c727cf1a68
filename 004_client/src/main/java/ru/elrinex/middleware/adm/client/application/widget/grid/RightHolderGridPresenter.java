/*
 * Presents right holders in a grid through the generic presenter base. The constructor forwards
 * the event bus, a view built around RightHolderGrid, the RightHolder class, the REST delegate and
 * the property access. No member is added or overridden, so the base decides how rows load and
 * change.
 */
package ru.elrinex.middleware.adm.client.application.widget.grid;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.grid.AbstractGridPresenter;
import ru.elrinex.gxt.client.widget.grid.AbstractGridView;
import ru.elrinex.middleware.adm.client.application.ui.grid.RightHolderGrid;
import ru.elrinex.middleware.adm.client.application.widget.editor.right_holder.RightHolderEditorPresenter;
import ru.elrinex.middleware.adm.client.data.properties.RightHolderProperties;
import ru.elrinex.middleware.api.admin.resource.RightHolderResource;
import ru.elrinex.middleware.model.RightHolder;

public class RightHolderGridPresenter extends AbstractGridPresenter<RightHolder, Integer, RightHolderResource, RightHolderEditorPresenter> {

    /**
     * A minimal view that exists to carry the injected grid widget into the base view.
     */
    static class View extends AbstractGridView<RightHolder, Integer, RightHolderGrid> {
        @Inject
        public View(RightHolderGrid gridWidget) {
            super(gridWidget);
        }
    }

    @Inject
    public RightHolderGridPresenter(EventBus eventBus, RightHolderGridPresenter.View view,
            ResourceDelegate<RightHolderResource> resourceDelegate, RightHolderProperties properties) {
        super(eventBus, view, RightHolder.class, resourceDelegate, properties);
    }
    
}
