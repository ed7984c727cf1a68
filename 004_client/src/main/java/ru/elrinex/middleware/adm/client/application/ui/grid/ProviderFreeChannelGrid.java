/*
 * Defines the grid for ProviderFreeChannel rows, which link a provider to a device type and a
 * tarif, and can turn itself into an inline row editor. Device type and tarif each appear twice:
 * once as a String name column read through nested properties, and once as a column holding the
 * whole object, rendered as text by a cell. setGridEditable attaches combo box editors to the
 * object columns and hides the name columns, so only the editable copies show while editing. Only
 * the id column gets a filter.
 */
package ru.elrinex.middleware.adm.client.application.ui.grid;

import com.google.inject.Inject;
import com.sencha.gxt.widget.core.client.form.NumberPropertyEditor;
import com.sencha.gxt.widget.core.client.grid.ColumnConfig;
import com.sencha.gxt.widget.core.client.grid.filters.NumericFilter;

import ru.elrinex.gxt.client.ui.cell.SafeStringCell;
import ru.elrinex.gxt.client.ui.grid.ImprovedGrid;
import ru.elrinex.gxt.client.ui.grid.RowEditingImprovedGrid;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.application.ui.form.DeviceTypeComboBox;
import ru.elrinex.middleware.adm.client.application.ui.form.TarifComboBox;
import ru.elrinex.middleware.adm.client.application.widget.editor.provider.ProviderEditorView;
import ru.elrinex.middleware.adm.client.data.properties.DeviceTypeProperties;
import ru.elrinex.middleware.adm.client.data.properties.ProviderFreeChannelProperties;
import ru.elrinex.middleware.adm.client.data.properties.ProviderProperties;
import ru.elrinex.middleware.adm.client.data.properties.TarifProperties;
import ru.elrinex.middleware.model.DeviceType;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.model.ProviderFreeChannel;
import ru.elrinex.middleware.model.Tarif;

@SuppressWarnings("WeakerAccess")
public class ProviderFreeChannelGrid extends ImprovedGrid<ProviderFreeChannel> {
	private ColumnConfig<ProviderFreeChannel, Integer> idColumnConfig;
	private ColumnConfig<ProviderFreeChannel, String> providerNameColumnConfig;
	private ColumnConfig<ProviderFreeChannel, String> deviceTypeNameColumnConfig;
	private ColumnConfig<ProviderFreeChannel, DeviceType> deviceTypeColumnConfig;
	private ColumnConfig<ProviderFreeChannel, String> tarifNameColumnConfig;
	private ColumnConfig<ProviderFreeChannel, Tarif> tarifColumnConfig;

	@Inject
	public ProviderFreeChannelGrid(AdmMessages messages, ProviderFreeChannelProperties properties,
								   ProviderProperties providerProperties, DeviceTypeProperties deviceTypeProperties,
								   TarifProperties tarifProperties) {
		super(properties.key());

		Builder builder = new Builder(this);
		idColumnConfig = builder.addIdColumn(properties.id());
		providerNameColumnConfig = builder.addColumn(messages.provider(), 100, properties.provider(),
				providerProperties.providerName());
		// The name column chains the row's deviceType with that object's text property, so it
		// holds a plain String.
		deviceTypeNameColumnConfig = builder.addColumn(messages.deviceType(), 100, properties.deviceType(),
				deviceTypeProperties.deviceType());
		// This column uses the same deviceType property but keeps the DeviceType object. The cell
		// shows its getDeviceType text, and the object type lets a DeviceType combo box act as its
		// editor.
		deviceTypeColumnConfig = builder.addColumn(messages.deviceType(), 100, properties.deviceType());
		deviceTypeColumnConfig.setCell(new SafeStringCell<>(DeviceType::getDeviceType));
		tarifNameColumnConfig = builder.addColumn(messages.tarif(), 100, properties.tarif(),
				tarifProperties.name());
		// Same pairing for tarif: the object column shows getName and gets the tarif combo box as
		// its editor.
		tarifColumnConfig = builder.addColumn(messages.tarif(), 100, properties.tarif());
		tarifColumnConfig.setCell(new SafeStringCell<>(Tarif::getName));
		builder.setAutoExpandColumn(properties.tarif());
		builder.addFilter(new NumericFilter<>(idColumnConfig.getValueProvider(),
				new NumberPropertyEditor.IntegerPropertyEditor()));


		builder.apply(this);
	}

	/**
	 * Call this after construction, passing the provider editor view and the two combo boxes that
	 * become cell editors. New rows take their provider from the view at the moment they are
	 * created.
	 */
	public void setGridEditable(final ProviderEditorView view, DeviceTypeComboBox deviceTypeComboBox,
								TarifComboBox tarifComboBox) {
		this.getIdColumnConfig().setHidden(true);

		// Blank is disallowed on both combo boxes, so an edited row's device type and tarif fields
		// must each hold a value to be valid.
		deviceTypeComboBox.setAllowBlank(false);
		tarifComboBox.setAllowBlank(false);

		RowEditingImprovedGrid<ProviderFreeChannel> providerFreeChannelTarifEditing =
				new RowEditingImprovedGrid<ProviderFreeChannel>(this) {
			@Override
			public ProviderFreeChannel createEntity() {
				Provider vodContent = view.driverFlushEntity();
				ProviderFreeChannel providerFreeChannel = new ProviderFreeChannel();
				providerFreeChannel.setProvider(vodContent);
				return providerFreeChannel;
			}
		};

		// Editors go on the object columns, not the String name columns, because the combo boxes
		// yield DeviceType and Tarif values.
		providerFreeChannelTarifEditing.addEditor(this.getDeviceTypeColumnConfig(), deviceTypeComboBox);
		providerFreeChannelTarifEditing.addEditor(this.getTarifColumnConfig(), tarifComboBox);

		// The name columns are hidden and made non-hideable, so the user can't show them again
		// from the column menu. The object columns carry the same values and are the editable
		// ones.
		this.getTarifNameColumnConfig().setHidden(true);
		this.getTarifNameColumnConfig().setHideable(false);
		this.getDeviceTypeNameColumnConfig().setHidden(true);
		this.getDeviceTypeNameColumnConfig().setHideable(false);
		this.getIdColumnConfig().setHidden(true);

		// Auto-commit on both stores writes edits straight into the model objects instead of
		// holding them as pending changes.
		this.getStore().setAutoCommit(true);
		providerFreeChannelTarifEditing.getEditableGrid().getStore().setAutoCommit(true);
	}

	public ColumnConfig<ProviderFreeChannel, Integer> getIdColumnConfig() {
		return idColumnConfig;
	}

	public ColumnConfig<ProviderFreeChannel, String> getProviderNameColumnConfig() {
		return providerNameColumnConfig;
	}

	public ColumnConfig<ProviderFreeChannel, String> getDeviceTypeNameColumnConfig() {
			return deviceTypeNameColumnConfig;
	}

	public ColumnConfig<ProviderFreeChannel, String> getTarifNameColumnConfig() {
		return tarifNameColumnConfig;
	}

	public ColumnConfig<ProviderFreeChannel, DeviceType> getDeviceTypeColumnConfig() {
		return deviceTypeColumnConfig;
	}

	public ColumnConfig<ProviderFreeChannel, Tarif> getTarifColumnConfig() {
		return tarifColumnConfig;
	}
}
