/*
 * Provides the grid presenter for VodContent records by passing AbstractGridPresenter its event
 * bus, a View wrapping the injected VodContentGrid, a REST delegate for VodContentResource and the
 * VodContentProperties accessors. Keys are Integer and editing goes to VodContentEditorPresenter.
 * It overrides nothing, so all grid behaviour comes from the base presenter and view.
 */
package ru.elrinex.middleware.adm.client.application.widget.grid.vod;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.grid.AbstractGridPresenter;
import ru.elrinex.gxt.client.widget.grid.AbstractGridView;
import ru.elrinex.middleware.adm.client.application.ui.grid.vod.VodContentGrid;
import ru.elrinex.middleware.adm.client.application.widget.editor.vod.vod_content.VodContentEditorPresenter;
import ru.elrinex.middleware.adm.client.data.properties.vod.VodContentProperties;
import ru.elrinex.middleware.api.admin.resource.vod.VodContentResource;
import ru.elrinex.middleware.model.vod.VodContent;

public class VodContentGridPresenter
extends AbstractGridPresenter<VodContent, Integer, VodContentResource, VodContentEditorPresenter> {
    /**
     * Only hands the VodContentGrid widget to AbstractGridView; unlike the reorderable grids it
     * takes no position property and no UI handlers.
     */
    static class View
            extends AbstractGridView<VodContent, Integer, VodContentGrid> {
        @Inject
        public View(final VodContentGrid widget) {
            super(widget);
        }
    }

    @Inject
    public VodContentGridPresenter(final EventBus eventBus,
                               VodContentGridPresenter.View view,
                               final ResourceDelegate<VodContentResource> resourceDelegate,
                               final VodContentProperties propertyAccess) {
        super(eventBus, view, VodContent.class, resourceDelegate, propertyAccess);
    }
}
