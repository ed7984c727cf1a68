/*
 * Ties the provider-domain editor view, a REST resource delegate and the ProviderDomain property
 * access into the shared abstract editor presenter. The superclass does all the loading, editing
 * and saving, so this class only fixes the entity type, the Integer id type and the resource
 * interface.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.provider_domain;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.editor.AbstractEditorPresenter;
import ru.elrinex.middleware.adm.client.data.properties.ProviderDomainProperties;
import ru.elrinex.middleware.api.admin.resource.ProviderDomainResource;
import ru.elrinex.middleware.model.ProviderDomain;

public class ProviderDomainEditorPresenter
        extends AbstractEditorPresenter<ProviderDomain, Integer, ProviderDomainResource> {

    @Inject
    public ProviderDomainEditorPresenter(EventBus eventBus,
                                           ProviderDomainEditorView view,
                                           ResourceDelegate<ProviderDomainResource> delegate,
                                           ProviderDomainProperties properties){
        // The ProviderDomain class literal is passed through so the generic base can work with the
        // concrete entity type, which erasure would otherwise hide.
        super(eventBus, view, ProviderDomain.class, delegate, properties);
    }
}
