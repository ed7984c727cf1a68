/*
 * Editor presenter for EpgEvent entities keyed by Long; all behaviour comes from the generic base
 * class, configured here with the EPG event view, the REST resource delegate and the property
 * access object.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.epg_event;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.editor.AbstractEditorPresenter;
import ru.elrinex.middleware.adm.client.data.properties.EpgEventProperties;
import ru.elrinex.middleware.api.admin.resource.EpgEventResource;
import ru.elrinex.middleware.model.EpgEvent;

public class EpgEventEditorPresenter extends AbstractEditorPresenter<EpgEvent, Long, EpgEventResource> {
    @Inject
    public EpgEventEditorPresenter(EventBus eventBus, EpgEventEditorView view, ResourceDelegate<EpgEventResource> resourceDelegate, EpgEventProperties properties) {
        // Passing EpgEvent.class tells the base class the concrete entity type it edits.
        super(eventBus, view, EpgEvent.class, resourceDelegate, properties);
    }
}
