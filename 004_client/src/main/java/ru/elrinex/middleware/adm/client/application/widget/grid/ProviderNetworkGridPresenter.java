/*
 * Provides the provider network grid by passing an injected ProviderNetworkGrid view, the
 * ProviderNetwork class, the REST delegate for ProviderNetworkResource and the typed property
 * access to the generic grid presenter. Nothing is overridden, so the base class drives loading
 * and editing for this entity.
 */
package ru.elrinex.middleware.adm.client.application.widget.grid;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.grid.AbstractGridPresenter;
import ru.elrinex.gxt.client.widget.grid.AbstractGridView;
import ru.elrinex.middleware.adm.client.application.ui.grid.ProviderNetworkGrid;
import ru.elrinex.middleware.adm.client.application.widget.editor.provider_network.ProviderNetworkEditorPresenter;
import ru.elrinex.middleware.adm.client.data.properties.ProviderNetworkProperties;
import ru.elrinex.middleware.api.admin.resource.ProviderNetworkResource;
import ru.elrinex.middleware.model.ProviderNetwork;

public class ProviderNetworkGridPresenter extends AbstractGridPresenter<ProviderNetwork, Integer, ProviderNetworkResource, ProviderNetworkEditorPresenter> {

    /**
     * The view adds nothing of its own; it only gives the grid widget to the base view under
     * Integer keys.
     */
    static class View extends AbstractGridView<ProviderNetwork, Integer, ProviderNetworkGrid> {
        @Inject
        public View(ProviderNetworkGrid gridWidget) {
            super(gridWidget);
        }
    }

    @Inject
    public ProviderNetworkGridPresenter(EventBus eventBus, View view,
            ResourceDelegate<ProviderNetworkResource> resourceDelegate, ProviderNetworkProperties properties) {
        super(eventBus, view, ProviderNetwork.class, resourceDelegate, properties);
    }
    
}
