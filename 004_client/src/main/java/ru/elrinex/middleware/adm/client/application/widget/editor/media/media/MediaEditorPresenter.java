/*
 * Creates the editor presenter for Media records keyed by Integer ids. It gives the media view,
 * the REST delegate for MediaResource and MediaProperties to the shared editor presenter base.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.media.media;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.editor.AbstractEditorPresenter;
import ru.elrinex.middleware.adm.client.data.properties.media.MediaProperties;
import ru.elrinex.middleware.api.admin.resource.media.MediaResource;
import ru.elrinex.middleware.model.media.Media;

public class MediaEditorPresenter
    extends AbstractEditorPresenter<Media, Integer, MediaResource>
{
    @Inject
    public MediaEditorPresenter(final EventBus eventBus,
                                final MediaEditorView view,
                                final ResourceDelegate<MediaResource> resourceDelegate,
                                final MediaProperties mediaProperties)
    {
        super(eventBus, view, Media.class, resourceDelegate, mediaProperties);
    }
}
