/*
 * Wires the EPG event grid into the shared grid presenter. Guice injects a view wrapping the
 * EpgEventGrid widget, and the constructor hands the event bus, that view, the entity class, the
 * REST resource delegate and the property access to the generic base. Unlike the other grids in
 * this package, rows here are keyed by Long rather than Integer.
 */
package ru.elrinex.middleware.adm.client.application.widget.grid;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.grid.AbstractGridPresenter;
import ru.elrinex.gxt.client.widget.grid.AbstractGridView;
import ru.elrinex.middleware.adm.client.application.ui.grid.EpgEventGrid;
import ru.elrinex.middleware.adm.client.application.widget.editor.epg_event.EpgEventEditorPresenter;
import ru.elrinex.middleware.adm.client.data.properties.EpgEventProperties;
import ru.elrinex.middleware.api.admin.resource.EpgEventResource;
import ru.elrinex.middleware.model.EpgEvent;

public class EpgEventPresenter extends AbstractGridPresenter<EpgEvent, Long, EpgEventResource, EpgEventEditorPresenter> {

    /**
     * The Long type argument must match the presenter's key type so the view and presenter base
     * classes agree on row identity.
     */
    static class View extends AbstractGridView<EpgEvent, Long, EpgEventGrid> {
        @Inject
        public View(EpgEventGrid gridWidget) {
            super(gridWidget);
        }
    }

    @Inject
    public EpgEventPresenter(EventBus eventBus, View view,
            ResourceDelegate<EpgEventResource> resourceDelegate, EpgEventProperties properties) {
        super(eventBus, view, EpgEvent.class, resourceDelegate, properties);
    }
    
}
