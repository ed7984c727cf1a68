/*
 * Connects the CAS configuration editor view to the generic editor presenter. It passes the entity
 * class, the REST resource delegate for CAS configurations and the property access object, and
 * adds no behaviour of its own.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.cas_config;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.editor.AbstractEditorPresenter;
import ru.elrinex.middleware.adm.client.data.properties.CasConfigProperties;
import ru.elrinex.middleware.api.admin.resource.CasConfigResource;
import ru.elrinex.middleware.model.CasConfig;

public class CasConfigEditorPresenter extends AbstractEditorPresenter<CasConfig, Integer, CasConfigResource> {

    /**
     * The injector supplies the view, delegate and properties.
     */
    @Inject
    public CasConfigEditorPresenter(
            EventBus eventBus, CasConfigEditorView view, ResourceDelegate<CasConfigResource> resourceDelegate,
            CasConfigProperties properties) {
        super(eventBus, view, CasConfig.class, resourceDelegate, properties);
    }
}
