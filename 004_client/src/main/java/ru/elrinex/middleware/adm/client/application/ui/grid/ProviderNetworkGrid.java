/*
 * Defines the grid for ProviderNetwork rows, with columns for id, the owning provider's name, the
 * network and the description, and a filter on each. The provider column reads a nested value,
 * first the row's provider and then that provider's name, so the constructor also takes
 * ProviderProperties. Columns are created before the filters that read their value providers, and
 * apply is called last.
 */
package ru.elrinex.middleware.adm.client.application.ui.grid;

import com.google.inject.Inject;
import com.sencha.gxt.widget.core.client.form.NumberPropertyEditor;
import com.sencha.gxt.widget.core.client.grid.ColumnConfig;
import com.sencha.gxt.widget.core.client.grid.filters.NumericFilter;
import com.sencha.gxt.widget.core.client.grid.filters.StringFilter;

import ru.elrinex.gxt.client.ui.grid.ImprovedGrid;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.data.properties.ProviderNetworkProperties;
import ru.elrinex.middleware.adm.client.data.properties.ProviderProperties;
import ru.elrinex.middleware.model.ProviderNetwork;

public class ProviderNetworkGrid extends ImprovedGrid<ProviderNetwork> {
	private ColumnConfig<ProviderNetwork, Integer> idColumnConfig;
	private ColumnConfig<ProviderNetwork, String> providerNameColumnConfig;
	private ColumnConfig<ProviderNetwork, String> networkColumnConfig;
	private ColumnConfig<ProviderNetwork, String> descriptionColumnConfig;

	@Inject
	public ProviderNetworkGrid(AdmMessages messages, ProviderNetworkProperties properties,
							   ProviderProperties providerProperties) {
		super(properties.key());

		Builder builder = new Builder(this);
		idColumnConfig = builder.addIdColumn(properties.id());
		// Two properties are chained, the row's provider and then its providerName, giving a
		// String column that the text filter below can search.
		providerNameColumnConfig = builder.addColumn(messages.provider(), 15, properties.provider(),
				providerProperties.providerName());
		networkColumnConfig = builder.addColumn(messages.network(), 15, properties.network());
		descriptionColumnConfig = builder.addColumn(messages.description(), 50, properties.description());
		// Auto-expand is set through the description property, the same one used for the last
		// column.
		builder.setAutoExpandColumn(properties.description());

		// Every column gets a filter. The id filter parses integers and the other three compare
		// strings.
		builder.addFilter(new NumericFilter<>(idColumnConfig.getValueProvider(),
				new NumberPropertyEditor.IntegerPropertyEditor()));
		builder.addFilter(new StringFilter<>(providerNameColumnConfig.getValueProvider()));
		builder.addFilter(new StringFilter<>(networkColumnConfig.getValueProvider()));
		builder.addFilter(new StringFilter<>(descriptionColumnConfig.getValueProvider()));

		// apply comes only after all four columns and filters are registered.
		builder.apply(this);
	}

	public ColumnConfig<ProviderNetwork, Integer> getIdColumnConfig() {
		return idColumnConfig;
	}

	public ColumnConfig<ProviderNetwork, String> getProviderNameColumnConfig() {
		return providerNameColumnConfig;
	}

	public ColumnConfig<ProviderNetwork, String> getNetworkColumnConfig() {
		return networkColumnConfig;
	}

	public ColumnConfig<ProviderNetwork, String> getDescriptionColumnConfig() {
		return descriptionColumnConfig;
	}

}
