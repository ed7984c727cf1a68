/*
 * A combo box of providers loaded through the ProviderResource delegate, filtered and sorted by
 * provider name. It starts loading in its own constructor, and a load handler locks the box when
 * exactly one provider comes back.
 */
package ru.elrinex.middleware.adm.client.application.ui.form;

import com.google.inject.Inject;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.ui.form.RemoteComboBox;
import ru.elrinex.middleware.adm.client.data.properties.ProviderProperties;
import ru.elrinex.middleware.api.admin.resource.ProviderResource;
import ru.elrinex.middleware.model.Provider;

public class ProviderComboBox extends RemoteComboBox<Provider, Integer, ProviderResource> {

    @Inject
    public ProviderComboBox(ProviderProperties props, ResourceDelegate<ProviderResource> delegate) {
        super(props.key(), props.providerNameLabel(), delegate);
        setFilterField(props.providerName().getPath());
        setSortField(props.providerName().getPath());
        // With a single provider available, select it and lock the field
        getLoader().addLoadHandler(event -> {
            // Two or more providers, or none, leave the box enabled and its value untouched.
            if (getStore().size() == 1) {
                disable();
                // An already chosen value is kept; only an empty box takes the lone provider.
                if (getValue() == null) {
                    setValue(getStore().get(0));
                }
            }
        });
        // The handler is registered before this first load so that its result also passes through
        // it.
        getLoader().load();
    }
}
