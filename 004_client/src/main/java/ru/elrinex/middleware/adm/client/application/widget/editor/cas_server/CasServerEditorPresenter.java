/*
 * Connects the CAS server editor view to the generic editor presenter. It passes the entity class,
 * the REST resource delegate for CAS servers and the property access object, and adds no behaviour
 * of its own.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.cas_server;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.editor.AbstractEditorPresenter;
import ru.elrinex.middleware.adm.client.data.properties.CasServerProperties;
import ru.elrinex.middleware.api.admin.resource.CasServerResource;
import ru.elrinex.middleware.model.CasServer;

public class CasServerEditorPresenter
        extends AbstractEditorPresenter<CasServer, Integer, CasServerResource> {

    /**
     * The injector supplies the view, delegate and properties.
     */
    @Inject
    public CasServerEditorPresenter(
            EventBus eventBus, CasServerEditorView view, ResourceDelegate<CasServerResource> resourceDelegate,
            CasServerProperties properties) {
        super(eventBus, view, CasServer.class, resourceDelegate, properties);
    }
}
