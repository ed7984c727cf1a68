/*
 * Builds the admin grid for device types: an id column and a type column, each with a filter, with
 * the type column set to auto-expand. All settings are collected on an ImprovedGrid Builder and
 * applied as the constructor's last step.
 */
package ru.elrinex.middleware.adm.client.application.ui.grid;

import com.google.inject.Inject;
import com.sencha.gxt.widget.core.client.form.NumberPropertyEditor.IntegerPropertyEditor;
import com.sencha.gxt.widget.core.client.grid.ColumnConfig;
import com.sencha.gxt.widget.core.client.grid.filters.NumericFilter;
import com.sencha.gxt.widget.core.client.grid.filters.StringFilter;

import ru.elrinex.gxt.client.ui.grid.ImprovedGrid;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.data.properties.DeviceTypeProperties;
import ru.elrinex.middleware.model.DeviceType;

public class DeviceTypeGrid extends ImprovedGrid<DeviceType> {

	private ColumnConfig<DeviceType, Integer> idColumnConfig;
	private ColumnConfig<DeviceType, String> deviceTypeColumnConfig;
	
	@Inject
	public DeviceTypeGrid(final AdmMessages messages, final DeviceTypeProperties properties) {
		super(properties.key());
		
		Builder<DeviceType> builder = new Builder<DeviceType>(this);
		
		this.idColumnConfig = builder.addIdColumn(properties.id());
		// The header text comes from messages.type(), while the value is the deviceType property
		// read as a String, which lets the StringFilter below use it.
		this.deviceTypeColumnConfig = builder.addColumn(messages.type(), 100, properties.deviceType());

		builder.setAutoExpandColumn(properties.deviceType());
		
		// IntegerPropertyEditor parses the filter input into an Integer, so id filtering compares
		// numbers rather than text.
		builder.addFilter(new NumericFilter<DeviceType, Integer>(this.idColumnConfig.getValueProvider(), new IntegerPropertyEditor()));
		builder.addFilter(new StringFilter<DeviceType>(this.deviceTypeColumnConfig.getValueProvider()));
		
		// apply(this) comes after the columns, auto-expand choice and filters have all been
		// declared.
		builder.apply(this);
	}

	/**
	 * Getters return the configs set in the constructor; they are never reassigned here.
	 */
	public ColumnConfig<DeviceType, Integer> getIdColumnConfig() {
		return idColumnConfig;
	}

	public ColumnConfig<DeviceType, String> getDeviceTypeColumnConfig() {
		return deviceTypeColumnConfig;
	}
	
}
