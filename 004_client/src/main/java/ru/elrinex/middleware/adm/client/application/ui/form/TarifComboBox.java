/*
 * A combo box of tariffs loaded through the TarifResource delegate, filtered and sorted by name,
 * that can be narrowed to a single provider's tariffs. The constructor keeps both property sets,
 * because filterForProvider needs them later to build the nested provider id path.
 */
package ru.elrinex.middleware.adm.client.application.ui.form;

import com.google.inject.Inject;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.data.NullSafeValueProvider;
import ru.elrinex.gxt.client.ui.form.RemoteComboBox;
import ru.elrinex.gxt.client.util.FilterConfigFactory;
import ru.elrinex.middleware.adm.client.data.properties.ProviderProperties;
import ru.elrinex.middleware.adm.client.data.properties.TarifProperties;
import ru.elrinex.middleware.api.admin.resource.TarifResource;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.model.Tarif;

public class TarifComboBox extends RemoteComboBox<Tarif, Integer, TarifResource> {

    TarifProperties properties;
    ProviderProperties providerProperties;

    @Inject
    public TarifComboBox(TarifProperties props, ResourceDelegate<TarifResource> delegate,
            ProviderProperties providerProperties) {
        super(props.key(), props.nameLabel(), delegate);
        setFilterField(props.name().getPath());
        setSortField(props.name().getPath());
        this.properties = props;
        this.providerProperties = providerProperties;
    }

    /**
     * Builds the path from a tariff's provider to that provider's id through a null-safe chain and
     * turns the id into text, so id 7 becomes "7". It then adds a filter on that field and value.
     * A null provider argument fails at getId.
     */
    public void filterForProvider(Provider provider) {
        String field = NullSafeValueProvider
                .buildFrom(properties.provider())
                .and(providerProperties.id())
                .done()
                .getPath();
        String value = String.valueOf(provider.getId());
        addFilterConfig(FilterConfigFactory.createFilterConfig(field,value));
    }
}
