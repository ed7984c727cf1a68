/*
 * Sets up the presenter for the media stream type editor. The injected event bus,
 * MediaStreamTypeEditorView, REST resource delegate and MediaStreamTypeProperties are handed to
 * AbstractEditorPresenter, together with the MediaStreamType class and Integer as the id type.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.media.media_stream_type;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.editor.AbstractEditorPresenter;
import ru.elrinex.middleware.adm.client.data.properties.media.MediaStreamTypeProperties;
import ru.elrinex.middleware.api.admin.resource.media.MediaStreamTypeResource;
import ru.elrinex.middleware.model.media.MediaStreamType;

public class MediaStreamTypeEditorPresenter extends AbstractEditorPresenter<MediaStreamType, Integer, MediaStreamTypeResource> {

    @Inject
    public MediaStreamTypeEditorPresenter(final EventBus eventBus,
                                          MediaStreamTypeEditorView view,
                                          ResourceDelegate<MediaStreamTypeResource> resource,
                                          MediaStreamTypeProperties entityProperties) {
        // The argument order follows the base constructor. The class literal is needed because
        // generic types are erased at runtime.
        super(eventBus,
                view,
                MediaStreamType.class,
                resource,
                entityProperties);
    }

}
