/*
 * Sets up the presenter for the provider editor. The injected event bus, ProviderEditorView, REST
 * delegate for ProviderResource and ProviderProperties are handed to AbstractEditorPresenter,
 * typed for Provider with Integer ids.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.provider;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.editor.AbstractEditorPresenter;
import ru.elrinex.middleware.adm.client.data.properties.ProviderProperties;
import ru.elrinex.middleware.api.admin.resource.ProviderResource;
import ru.elrinex.middleware.model.Provider;

public class ProviderEditorPresenter extends AbstractEditorPresenter<Provider, Integer, ProviderResource> {

    @Inject
    public ProviderEditorPresenter(final EventBus eventBus,
                                       ProviderEditorView view,
                                       ResourceDelegate<ProviderResource> resource,
                                       ProviderProperties providerProperties) {
        // Provider.class is passed explicitly because the base cannot read it from erased
        // generics.
        super(eventBus,
                view,
                Provider.class,
                resource,
                providerProperties);
    }

}
