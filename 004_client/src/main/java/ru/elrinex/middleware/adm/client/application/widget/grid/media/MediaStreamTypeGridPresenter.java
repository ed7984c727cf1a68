/*
 * Lists media stream types in a grid. The generic grid presenter base receives the MediaStreamType
 * entity class, its REST resource delegate, its editor presenter type and its property accessors.
 * The View wraps only the injected grid, and the constructors just forward their injected parts to
 * the base classes.
 */
package ru.elrinex.middleware.adm.client.application.widget.grid.media;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.grid.AbstractGridPresenter;
import ru.elrinex.gxt.client.widget.grid.AbstractGridView;
import ru.elrinex.middleware.adm.client.application.ui.grid.media.MediaStreamTypeGrid;
import ru.elrinex.middleware.adm.client.application.widget.editor.media.media_stream_type.MediaStreamTypeEditorPresenter;
import ru.elrinex.middleware.adm.client.data.properties.media.MediaStreamTypeProperties;
import ru.elrinex.middleware.api.admin.resource.media.MediaStreamTypeResource;
import ru.elrinex.middleware.model.media.MediaStreamType;

public class MediaStreamTypeGridPresenter extends AbstractGridPresenter<MediaStreamType, Integer, MediaStreamTypeResource, MediaStreamTypeEditorPresenter> {

    static class View extends AbstractGridView<MediaStreamType, Integer, MediaStreamTypeGrid> {

        @Inject
        public View(MediaStreamTypeGrid grid) {
            super(grid);
        }

    }

    /**
     * MediaStreamType.class tells the base which entity type this grid handles, matching the
     * resource and properties given.
     */
    @Inject
    public MediaStreamTypeGridPresenter(EventBus eventBus, View view, ResourceDelegate<MediaStreamTypeResource> resourceDelegate, MediaStreamTypeProperties properties) {
        super(eventBus, view, MediaStreamType.class, resourceDelegate, properties);
    }

}
