/*
 * Gives the provider-network editor view its presenter by passing it, the ProviderNetwork REST
 * delegate and the property access to the generic editor presenter. All editing and persistence
 * logic lives in that superclass; this class only pins the entity, Integer id and resource types.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.provider_network;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.editor.AbstractEditorPresenter;
import ru.elrinex.middleware.adm.client.data.properties.ProviderNetworkProperties;
import ru.elrinex.middleware.api.admin.resource.ProviderNetworkResource;
import ru.elrinex.middleware.model.ProviderNetwork;

public class ProviderNetworkEditorPresenter
        extends AbstractEditorPresenter<ProviderNetwork, Integer, ProviderNetworkResource> {

    @Inject
    public ProviderNetworkEditorPresenter(EventBus eventBus,
                                           ProviderNetworkEditorView view,
                                           ResourceDelegate<ProviderNetworkResource> delegate,
                                           ProviderNetworkProperties properties){
        // The class literal hands the concrete entity type to the generic base.
        super(eventBus, view, ProviderNetwork.class, delegate, properties);
    }
}
