/*
 * Presents EPG sources in a grid by feeding the generic presenter base its parts. These are an
 * injected view around EpgSourceGrid, the EpgSource entity class, the REST delegate for
 * EpgSourceResource and the matching property access. No member is added or overridden, so the
 * behaviour is entirely inherited.
 */
package ru.elrinex.middleware.adm.client.application.widget.grid;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.grid.AbstractGridPresenter;
import ru.elrinex.gxt.client.widget.grid.AbstractGridView;
import ru.elrinex.middleware.adm.client.application.ui.grid.EpgSourceGrid;
import ru.elrinex.middleware.adm.client.application.widget.editor.epg_source.EpgSourceEditorPresenter;
import ru.elrinex.middleware.adm.client.data.properties.EpgSourceProperties;
import ru.elrinex.middleware.api.admin.resource.EpgSourceResource;
import ru.elrinex.middleware.model.EpgSource;

public class EpgSourceGridPresenter extends AbstractGridPresenter<EpgSource, Integer, EpgSourceResource, EpgSourceEditorPresenter> {

    /**
     * A thin view whose only job is to hand the grid widget to the base view.
     */
    static class View extends AbstractGridView<EpgSource, Integer, EpgSourceGrid> {
        @Inject
        public View(EpgSourceGrid gridWidget) {
            super(gridWidget);
        }
    }

    @Inject
    public EpgSourceGridPresenter(EventBus eventBus, View view,
            ResourceDelegate<EpgSourceResource> resourceDelegate, EpgSourceProperties properties) {
        super(eventBus, view, EpgSource.class, resourceDelegate, properties);
    }
    
}
