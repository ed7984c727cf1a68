/*
 * A combo box of provider networks loaded through the ProviderNetworkResource delegate, keyed by
 * the Integer key and labelled by the network label. Filtering and sorting both use the network
 * property path, so the text a user types is matched against the same values that order the list.
 */
package ru.elrinex.middleware.adm.client.application.ui.form;

import com.google.inject.Inject;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.ui.form.RemoteComboBox;
import ru.elrinex.middleware.adm.client.data.properties.ProviderNetworkProperties;
import ru.elrinex.middleware.adm.client.data.properties.ProviderProperties;
import ru.elrinex.middleware.api.admin.resource.ProviderNetworkResource;
import ru.elrinex.middleware.model.ProviderNetwork;

public class ProviderNetworkComboBox extends RemoteComboBox<ProviderNetwork, Integer, ProviderNetworkResource> {

    @Inject
    public ProviderNetworkComboBox(ProviderNetworkProperties props, ResourceDelegate<ProviderNetworkResource> delegate,
            ProviderProperties providerProperties) {
        super(props.key(), props.networkLabel(), delegate);

        setFilterField(props.network().getPath());
        setSortField(props.network().getPath());
    }

}
