/*
 * Connects the generic editor presenter to Flussonic media servers by handing the Flussonic view,
 * entity class, REST resource delegate and property access to the base class. The base class does
 * all the loading, editing and saving. No state or logic is added here, and the presenter is used
 * as a child editor inside the media server editor.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.media.media_server.flussonic_media_server;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.editor.AbstractEditorPresenter;
import ru.elrinex.middleware.adm.client.data.properties.media.FlussonicMediaServerProperties;
import ru.elrinex.middleware.api.admin.resource.media.FlussonicMediaServerResource;
import ru.elrinex.middleware.model.media.FlussonicMediaServer;

public class FlussonicMediaServerEditorPresenter extends AbstractEditorPresenter<FlussonicMediaServer, Integer, FlussonicMediaServerResource> {

    @Inject
    public FlussonicMediaServerEditorPresenter(final EventBus eventBus, final FlussonicMediaServerEditorView view,
                                               final ResourceDelegate<FlussonicMediaServerResource> resourceDelegate,
                                               final FlussonicMediaServerProperties properties) {
        super(eventBus, view, FlussonicMediaServer.class, resourceDelegate, properties);
    }
}
