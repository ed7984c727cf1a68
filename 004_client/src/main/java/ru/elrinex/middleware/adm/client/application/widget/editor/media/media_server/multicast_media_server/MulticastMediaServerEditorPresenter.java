/*
 * Sets up the presenter for the multicast media server editor. Guice injects the event bus, the
 * matching editor view, a REST resource delegate for MulticastMediaServerResource and the entity's
 * property access. The constructor passes them all to AbstractEditorPresenter, typed for
 * MulticastMediaServer entities with Integer ids.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.media.media_server.multicast_media_server;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.editor.AbstractEditorPresenter;
import ru.elrinex.middleware.adm.client.data.properties.media.MulticastMediaServerProperties;
import ru.elrinex.middleware.api.admin.resource.media.MulticastMediaServerResource;
import ru.elrinex.middleware.model.media.MulticastMediaServer;

public class MulticastMediaServerEditorPresenter extends AbstractEditorPresenter<MulticastMediaServer, Integer, MulticastMediaServerResource> {

    @Inject
    public MulticastMediaServerEditorPresenter(final EventBus eventBus,
                                               MulticastMediaServerEditorView view,
                                               ResourceDelegate<MulticastMediaServerResource> resource,
                                               MulticastMediaServerProperties entityProperties) {
        // The entity class is passed explicitly because generic type arguments are erased at
        // runtime, so the base cannot recover MulticastMediaServer from its type parameters alone.
        super(eventBus,
                view,
                MulticastMediaServer.class,
                resource,
                entityProperties);
    }

}
