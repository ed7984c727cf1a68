/*
 * Shows the paged DvrServer grid using the inherited AbstractGridPresenter behaviour. The one
 * change is the add action, which always creates a DvrServerFlussonic, so every server added from
 * this grid is of that subtype.
 */
package ru.elrinex.middleware.adm.client.application.widget.grid;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.grid.AbstractGridPresenter;
import ru.elrinex.gxt.client.widget.grid.AbstractGridView;
import ru.elrinex.middleware.adm.client.application.ui.grid.DvrServerGrid;
import ru.elrinex.middleware.adm.client.application.widget.editor.dvr_server.DvrServerEditorPresenter;
import ru.elrinex.middleware.adm.client.data.properties.DvrServerProperties;
import ru.elrinex.middleware.api.admin.resource.DvrServerResource;
import ru.elrinex.middleware.model.dvrserver.DvrServer;
import ru.elrinex.middleware.model.dvrserver.DvrServerFlussonic;

/**
 * Точка входа для раздела Список DVR серверов
 *
 */
public class DvrServerGridPresenter extends AbstractGridPresenter<DvrServer, Integer, DvrServerResource, DvrServerEditorPresenter> {

    /**
     * The view only hands the injected DvrServerGrid to the base grid view.
     */
    static class View extends AbstractGridView<DvrServer, Integer, DvrServerGrid> {
        @Inject
        public View(final DvrServerGrid grid) {
            super(grid);
        }
    }

    /**
     * Supplies DvrServer.class as the grid's entity type, while new records come from addEntity
     * below.
     */
    @Inject
    public DvrServerGridPresenter(final EventBus eventBus,
                                  final View view,
                                  final ResourceDelegate<DvrServerResource> resourceDelegate,
                                  final DvrServerProperties propertyAccess) {
        super(eventBus, view, DvrServer.class, resourceDelegate, propertyAccess);
    }


    /**
     * Builds a new DvrServerFlussonic through entityClassFactory and opens it through the generic
     * addEntity. The cast depends on that call returning this grid's editor presenter type.
     */
    @Override
    public DvrServerEditorPresenter addEntity() {
        return (DvrServerEditorPresenter) addEntity(entityClassFactory.create(DvrServerFlussonic.class));
    }

}
