/*
 * Lists Media entities in a grid. The generic grid presenter base ties together the Media REST
 * resource, the Media editor presenter type and MediaProperties. This presenter adds no behaviour
 * of its own.
 */
package ru.elrinex.middleware.adm.client.application.widget.grid.media;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.grid.AbstractGridPresenter;
import ru.elrinex.gxt.client.widget.grid.AbstractGridView;
import ru.elrinex.middleware.adm.client.application.ui.grid.media.MediaGrid;
import ru.elrinex.middleware.adm.client.application.widget.editor.media.media.MediaEditorPresenter;
import ru.elrinex.middleware.adm.client.data.properties.media.MediaProperties;
import ru.elrinex.middleware.api.admin.resource.media.MediaResource;
import ru.elrinex.middleware.model.media.Media;

public class MediaGridPresenter extends AbstractGridPresenter<Media, Integer, MediaResource, MediaEditorPresenter> {

    /**
     * The view only wraps the injected MediaGrid. Unlike a reorderable grid, it passes no position
     * property to the base view.
     */
    static class View extends AbstractGridView<Media, Integer, MediaGrid> {

        @Inject
        public View(MediaGrid grid) {
            super(grid);
        }

    }

    @Inject
    public MediaGridPresenter(EventBus eventBus, View view, ResourceDelegate<MediaResource> resourceDelegate, MediaProperties properties) {
        super(eventBus, view, Media.class, resourceDelegate, properties);
    }

}
