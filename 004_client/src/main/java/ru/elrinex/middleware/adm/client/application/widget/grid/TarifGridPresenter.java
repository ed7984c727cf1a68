/*
 * Presents tariffs in a grid by handing the generic presenter base an injected view around
 * TarifGrid, the Tarif class, the REST delegate for TarifResource and the typed property access.
 * No member is added or overridden, so every grid action comes from the base.
 */
package ru.elrinex.middleware.adm.client.application.widget.grid;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.grid.AbstractGridPresenter;
import ru.elrinex.gxt.client.widget.grid.AbstractGridView;
import ru.elrinex.middleware.adm.client.application.ui.grid.TarifGrid;
import ru.elrinex.middleware.adm.client.application.widget.editor.tarif.TarifEditorPresenter;
import ru.elrinex.middleware.adm.client.data.properties.TarifProperties;
import ru.elrinex.middleware.api.admin.resource.TarifResource;
import ru.elrinex.middleware.model.Tarif;

public class TarifGridPresenter extends AbstractGridPresenter<Tarif, Integer, TarifResource, TarifEditorPresenter> {

    /**
     * Only wraps the grid widget for the base view, keyed by Integer.
     */
    static class View extends AbstractGridView<Tarif, Integer, TarifGrid> {
        @Inject
        public View(TarifGrid gridWidget) {
            super(gridWidget);
        }
    }

    @Inject
    public TarifGridPresenter(EventBus eventBus, View view,
            ResourceDelegate<TarifResource> resourceDelegate, TarifProperties properties) {
        super(eventBus, view, Tarif.class, resourceDelegate, properties);
    }
    
}
