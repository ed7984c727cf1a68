/*
 * Lists CasConfig entities in an admin grid; the generic grid presenter does the loading over the
 * CasConfigResource delegate and the editing through CasConfigEditorPresenter, with nothing
 * overridden here.
 */
package ru.elrinex.middleware.adm.client.application.widget.grid;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.grid.AbstractGridPresenter;
import ru.elrinex.gxt.client.widget.grid.AbstractGridView;
import ru.elrinex.middleware.adm.client.application.ui.grid.CasConfigGrid;
import ru.elrinex.middleware.adm.client.application.widget.editor.cas_config.CasConfigEditorPresenter;
import ru.elrinex.middleware.adm.client.data.properties.CasConfigProperties;
import ru.elrinex.middleware.api.admin.resource.CasConfigResource;
import ru.elrinex.middleware.model.CasConfig;

public class CasConfigGridPresenter
        extends AbstractGridPresenter<CasConfig, Integer, CasConfigResource, CasConfigEditorPresenter> {

    /**
     * Generic grid view around the injected CasConfigGrid, with nothing added.
     */
    static class View extends AbstractGridView<CasConfig, Integer, CasConfigGrid> {

        @Inject
        public View(CasConfigGrid grid) {
            super(grid);
        }

    }

    /**
     * Supplies CasConfig.class and the property access so the base presenter can load and read
     * this entity type.
     */
    @Inject
    public CasConfigGridPresenter(
            EventBus eventBus, View view, ResourceDelegate<CasConfigResource> resourceDelegate,
            CasConfigProperties properties
    ) {
        super(eventBus, view, CasConfig.class, resourceDelegate, properties);
    }

}
