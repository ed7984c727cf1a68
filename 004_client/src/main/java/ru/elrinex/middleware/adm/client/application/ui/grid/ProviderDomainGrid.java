/*
 * Defines the grid for ProviderDomain rows, with columns for id, the owning provider's name, the
 * domain and the description, and a filter on each. The provider column reads a nested value,
 * first the row's provider and then that provider's name, which is why the constructor also takes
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
import ru.elrinex.middleware.adm.client.data.properties.ProviderDomainProperties;
import ru.elrinex.middleware.adm.client.data.properties.ProviderProperties;
import ru.elrinex.middleware.model.ProviderDomain;

public class ProviderDomainGrid extends ImprovedGrid<ProviderDomain> {
	private ColumnConfig<ProviderDomain, Integer> idColumnConfig;
	private ColumnConfig<ProviderDomain, String> providerNameColumnConfig;
	private ColumnConfig<ProviderDomain, String> domainColumnConfig;
	private ColumnConfig<ProviderDomain, String> descriptionColumnConfig;

	@Inject
	public ProviderDomainGrid(AdmMessages messages, ProviderDomainProperties properties,
			ProviderProperties providerProperties) {
		super(properties.key());

		Builder builder = new Builder(this);
		idColumnConfig = builder.addIdColumn(properties.id());
		// Two properties are chained, the row's provider and then its providerName, giving a
		// String column that the text filter below can search.
		providerNameColumnConfig = builder.addColumn(messages.provider(), 15, properties.provider(),
				providerProperties.providerName());
		domainColumnConfig = builder.addColumn(messages.domain(), 15, properties.domain());
		descriptionColumnConfig = builder.addColumn(messages.description(), 50, properties.description());
		// Auto-expand is set through the description property, the same one used for the last
		// column.
		builder.setAutoExpandColumn(properties.description());

		// Every column gets a filter. The id filter parses integers and the other three compare
		// strings.
		builder.addFilter(new NumericFilter<>(idColumnConfig.getValueProvider(),
				new NumberPropertyEditor.IntegerPropertyEditor()));
		builder.addFilter(new StringFilter<>(providerNameColumnConfig.getValueProvider()));
		builder.addFilter(new StringFilter<>(domainColumnConfig.getValueProvider()));
		builder.addFilter(new StringFilter<>(descriptionColumnConfig.getValueProvider()));

		// apply comes only after all four columns and filters are registered.
		builder.apply(this);
	}

	public ColumnConfig<ProviderDomain, Integer> getIdColumnConfig() {
		return idColumnConfig;
	}

	public ColumnConfig<ProviderDomain, String> getProviderNameColumnConfig() {
		return providerNameColumnConfig;
	}

	public ColumnConfig<ProviderDomain, String> getDomainColumnConfig() {
		return domainColumnConfig;
	}

	public ColumnConfig<ProviderDomain, String> getDescriptionColumnConfig() {
		return descriptionColumnConfig;
	}

}
