/*
 * Builds the admin grid for device tags with id, provider name and tag name columns, each paired
 * with a filter. Setup is declared on an ImprovedGrid Builder that is applied at the end of the
 * constructor, and the column configs are exposed through getters.
 */
package ru.elrinex.middleware.adm.client.application.ui.grid;

import com.google.inject.Inject;
import com.sencha.gxt.widget.core.client.form.NumberPropertyEditor.IntegerPropertyEditor;
import com.sencha.gxt.widget.core.client.grid.ColumnConfig;
import com.sencha.gxt.widget.core.client.grid.filters.NumericFilter;
import com.sencha.gxt.widget.core.client.grid.filters.StringFilter;

import ru.elrinex.gxt.client.ui.grid.ImprovedGrid;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.data.properties.DeviceTagProperties;
import ru.elrinex.middleware.adm.client.data.properties.ProviderProperties;
import ru.elrinex.middleware.model.DeviceTag;

public class DeviceTagGrid extends ImprovedGrid<DeviceTag> {

	private ColumnConfig<DeviceTag, Integer> idColumnConfig;
	private ColumnConfig<DeviceTag, String> nameColumnConfig;
	private ColumnConfig<DeviceTag, String> providerNameColumnConfig;
	
	@Inject
	public DeviceTagGrid(final AdmMessages messages, final DeviceTagProperties properties, final ProviderProperties providerProperties) {
		super(properties.key());
		
		Builder<DeviceTag> builder = new Builder<DeviceTag>(this);

		this.idColumnConfig = builder.addIdColumn(properties.id());
		// The provider name is read through the row's provider and then its providerName, which
		// gives a String column the string filter can match. Its width argument is 10, against 100
		// for the tag name.
		this.providerNameColumnConfig = builder.addColumn(messages.provider(), 10, properties.provider(), providerProperties.providerName());
		this.nameColumnConfig = builder.addColumn(messages.name(), 100, properties.name());

		// The id filter parses input with IntegerPropertyEditor so it compares numbers. The two
		// string filters use the same providers as their columns.
		builder.addFilter(new NumericFilter<DeviceTag, Integer>(this.idColumnConfig.getValueProvider(), new IntegerPropertyEditor()));
		builder.addFilter(new StringFilter<DeviceTag>(this.providerNameColumnConfig.getValueProvider()));
		builder.addFilter(new StringFilter<DeviceTag>(this.nameColumnConfig.getValueProvider()));
		
		// The tag name column, identified by its value provider, is set to take the spare width
		// before the builder is applied.
		builder.setAutoExpandColumn(properties.name());
		builder.apply(this);
	}
	
	/**
	 * Getters return the configs assigned once in the constructor.
	 */
	public ColumnConfig<DeviceTag, Integer> getIdColumnConfig() {
		return idColumnConfig;
	}

	public ColumnConfig<DeviceTag, String> getNameColumnConfig() {
		return nameColumnConfig;
	}

	public ColumnConfig<DeviceTag, String> getProviderNameColumnConfig() {
		return providerNameColumnConfig;
	}
	
}
