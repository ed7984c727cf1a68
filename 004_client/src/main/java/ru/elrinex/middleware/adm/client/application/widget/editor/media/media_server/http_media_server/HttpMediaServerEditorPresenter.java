/*
 * Connects the generic editor presenter to HTTP media servers by passing the HTTP view, entity
 * class, REST resource delegate and property access to the base class, which performs the editing
 * and saving. It adds no logic of its own and serves as a child editor within the media server
 * editor.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.media.media_server.http_media_server;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.editor.AbstractEditorPresenter;
import ru.elrinex.middleware.adm.client.data.properties.media.HttpMediaServerProperties;
import ru.elrinex.middleware.api.admin.resource.media.HttpMediaServerResource;
import ru.elrinex.middleware.model.media.HttpMediaServer;

public class HttpMediaServerEditorPresenter extends AbstractEditorPresenter<HttpMediaServer, Integer, HttpMediaServerResource> {

    @Inject
    public HttpMediaServerEditorPresenter(final EventBus eventBus, final HttpMediaServerEditorView view,
                                               final ResourceDelegate<HttpMediaServerResource> resourceDelegate,
                                               final HttpMediaServerProperties properties) {
        super(eventBus, view, HttpMediaServer.class, resourceDelegate, properties);
    }
}
