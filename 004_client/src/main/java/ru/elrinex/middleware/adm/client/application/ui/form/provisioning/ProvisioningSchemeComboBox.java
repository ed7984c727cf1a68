/*
 * Combo box of ProvisioningScheme entities loaded through their REST resource, labelled by
 * nameLabel, and filtered and sorted by operator name. It keeps both property sets so that
 * filterForProvider can later combine the scheme's provider accessor with the provider's id
 * accessor into one nested path. That path and the provider's id are then added as an extra filter
 * on the remote query.
 */
package ru.elrinex.middleware.adm.client.application.ui.form.provisioning;

import com.google.inject.Inject;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.data.NullSafeValueProvider;
import ru.elrinex.gxt.client.ui.form.RemoteComboBox;
import ru.elrinex.gxt.client.util.FilterConfigFactory;
import ru.elrinex.middleware.adm.client.data.properties.ProviderProperties;
import ru.elrinex.middleware.adm.client.data.properties.provisioning.ProvisioningSchemeProperties;
import ru.elrinex.middleware.api.admin.resource.provisioning.ProvisioningSchemeResource;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.model.provisioning.ProvisioningScheme;

public class ProvisioningSchemeComboBox extends RemoteComboBox<ProvisioningScheme, Integer, ProvisioningSchemeResource> {

    /**
     * These are kept after construction only so that filterForProvider can build the nested
     * provider-id path.
     */
    ProvisioningSchemeProperties properties;

    ProviderProperties providerProperties;

    @Inject
    public ProvisioningSchemeComboBox(ProvisioningSchemeProperties properties,
                                      ResourceDelegate<ProvisioningSchemeResource> resourceDelegate,
                                      ProviderProperties providerProperties) {

        super(properties.key(), properties.nameLabel(), resourceDelegate);

        // Typed text and ordering follow the operator name, not the label produced by nameLabel.
        setFilterField(properties.operatorName().getPath());
        setSortField(properties.operatorName().getPath());

        this.properties = properties;
        this.providerProperties = providerProperties;
    }

    /**
     * The provider must be non-null, because its id is read directly.
     */
    public void filterForProvider(Provider provider) {
        // Chains the scheme-to-provider accessor with the provider-to-id accessor, giving a single
        // property path that a server-side filter can compare against.
        final String field = NullSafeValueProvider
                .buildFrom(properties.provider())
                .and(providerProperties.id())
                .done().getPath();
        // The id is converted to text because the filter config takes its value as a string.
        final String value = String.valueOf(provider.getId());
        addFilterConfig(FilterConfigFactory.createFilterConfig(field, value));
    }

}
