/*
 * Sets up the DVR server editor through dependency injection. The injected view, REST resource
 * delegate and property accessors are passed to the generic editor presenter together with the
 * DvrServer class literal. Integer is the entity's id type.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.dvr_server;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.editor.AbstractEditorPresenter;
import ru.elrinex.middleware.adm.client.data.properties.DvrServerProperties;
import ru.elrinex.middleware.api.admin.resource.DvrServerResource;
import ru.elrinex.middleware.model.dvrserver.DvrServer;

public class DvrServerEditorPresenter extends AbstractEditorPresenter<DvrServer, Integer, DvrServerResource> {
    @Inject
    public DvrServerEditorPresenter(EventBus eventBus, DvrServerEditorView view, ResourceDelegate<DvrServerResource> resourceDelegate, DvrServerProperties properties) {
        super(eventBus, view, DvrServer.class, resourceDelegate, properties);
    }
}
