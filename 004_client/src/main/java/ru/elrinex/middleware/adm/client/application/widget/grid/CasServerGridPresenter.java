/*
 * Lists CasServer entities in an admin grid; loading through the CasServerResource delegate and
 * editing with CasServerEditorPresenter are inherited unchanged from the generic grid presenter.
 */
package ru.elrinex.middleware.adm.client.application.widget.grid;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.grid.AbstractGridPresenter;
import ru.elrinex.gxt.client.widget.grid.AbstractGridView;
import ru.elrinex.middleware.adm.client.application.ui.grid.CasServerGrid;
import ru.elrinex.middleware.adm.client.application.widget.editor.cas_server.CasServerEditorPresenter;
import ru.elrinex.middleware.adm.client.data.properties.CasServerProperties;
import ru.elrinex.middleware.api.admin.resource.CasServerResource;
import ru.elrinex.middleware.model.CasServer;

public class CasServerGridPresenter
        extends AbstractGridPresenter<CasServer, Integer, CasServerResource, CasServerEditorPresenter> {

    /**
     * Generic grid view around the injected CasServerGrid, adding nothing.
     */
    static class View extends AbstractGridView<CasServer, Integer, CasServerGrid> {

        @Inject
        public View(CasServerGrid grid) {
            super(grid);
        }

    }

    /**
     * Supplies CasServer.class and the property access so the base presenter can load and read
     * this entity type.
     */
    @Inject
    public CasServerGridPresenter(
            EventBus eventBus, View view, ResourceDelegate<CasServerResource> resourceDelegate,
            CasServerProperties properties
    ) {
        super(eventBus, view, CasServer.class, resourceDelegate, properties);
    }

}
