/*
 * Lists provider domains by plugging a ProviderDomainGrid-based view, the ProviderDomain class,
 * its REST delegate and its property access into the generic grid presenter. Guice supplies every
 * piece through the two injected constructors. No method is added or overridden, so the presenter
 * behaves exactly as its base does for this entity type.
 */
package ru.elrinex.middleware.adm.client.application.widget.grid;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.grid.AbstractGridPresenter;
import ru.elrinex.gxt.client.widget.grid.AbstractGridView;
import ru.elrinex.middleware.adm.client.application.ui.grid.ProviderDomainGrid;
import ru.elrinex.middleware.adm.client.application.widget.editor.provider_domain.ProviderDomainEditorPresenter;
import ru.elrinex.middleware.adm.client.data.properties.ProviderDomainProperties;
import ru.elrinex.middleware.api.admin.resource.ProviderDomainResource;
import ru.elrinex.middleware.model.ProviderDomain;

public class ProviderDomainGridPresenter extends AbstractGridPresenter<ProviderDomain, Integer, ProviderDomainResource, ProviderDomainEditorPresenter> {

    /**
     * Wraps the injected grid so the base view can manage it; keys are Integer like the
     * presenter's.
     */
    static class View extends AbstractGridView<ProviderDomain, Integer, ProviderDomainGrid> {
        @Inject
        public View(ProviderDomainGrid gridWidget) {
            super(gridWidget);
        }
    }

    @Inject
    public ProviderDomainGridPresenter(EventBus eventBus, ProviderDomainGridPresenter.View view,
            ResourceDelegate<ProviderDomainResource> resourceDelegate, ProviderDomainProperties properties) {
        super(eventBus, view, ProviderDomain.class, resourceDelegate, properties);
    }
    
}
