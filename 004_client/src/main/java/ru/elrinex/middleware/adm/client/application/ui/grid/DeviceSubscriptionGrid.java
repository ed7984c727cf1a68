/*
 * Builds the admin grid for device subscriptions: columns for id, device unique id, the Tarif
 * name, the Tarif object itself, and start and stop dates. Filters cover id, device, Tarif name
 * and both dates. Everything is declared on an ImprovedGrid Builder and applied at the end of the
 * constructor, and the configs stay in fields that the getters expose.
 */
package ru.elrinex.middleware.adm.client.application.ui.grid;

import com.google.gwt.cell.client.DateCell;
import com.google.gwt.i18n.shared.DateTimeFormat;
import com.google.inject.Inject;
import com.sencha.gxt.widget.core.client.form.NumberPropertyEditor.IntegerPropertyEditor;
import com.sencha.gxt.widget.core.client.grid.ColumnConfig;
import com.sencha.gxt.widget.core.client.grid.filters.DateFilter;
import com.sencha.gxt.widget.core.client.grid.filters.NumericFilter;
import com.sencha.gxt.widget.core.client.grid.filters.StringFilter;

import java.util.Date;

import ru.elrinex.gxt.client.ui.cell.SafeStringCell;
import ru.elrinex.gxt.client.ui.grid.ImprovedGrid;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.data.properties.DeviceProperties;
import ru.elrinex.middleware.adm.client.data.properties.DeviceSubscriptionProperties;
import ru.elrinex.middleware.adm.client.data.properties.TarifProperties;
import ru.elrinex.middleware.model.DeviceSubscription;
import ru.elrinex.middleware.model.Tarif;

public class DeviceSubscriptionGrid extends ImprovedGrid<DeviceSubscription> {

	private ColumnConfig<DeviceSubscription, Integer> idColumnConfig;
	private ColumnConfig<DeviceSubscription, String> deviceUniqueIdColumnConfig;
	private ColumnConfig<DeviceSubscription, String> tarifNameColumnConfig;
	private ColumnConfig<DeviceSubscription, Date> startDateColumnConfig;
	private ColumnConfig<DeviceSubscription, Date> stopDateColumnConfig;
	private ColumnConfig<DeviceSubscription, Tarif> tarifColumnConfig;
	
	@Inject
	public DeviceSubscriptionGrid(final AdmMessages messages, final DeviceSubscriptionProperties properties, final TarifProperties tarifProperties, final DeviceProperties deviceProperties) {
		// Rows are keyed through properties.hash(), whereas the sibling grids pass a key()
		// provider.
		super(properties.hash());
		
		Builder<DeviceSubscription> builder = new Builder<DeviceSubscription>(this);

		this.idColumnConfig = builder.addIdColumn(properties.id());
		this.deviceUniqueIdColumnConfig = builder.addColumn(messages.device(), 100, properties.device(), deviceProperties.uniqueId());
		// Two columns share the Tarif header. This one reads the name as a String through the
		// tarif-then-name path, and the string filter below uses it.
		this.tarifNameColumnConfig = builder.addColumn(messages.tarif(), 100, properties.tarif(), tarifProperties.name());
		// The second Tarif column reads the whole Tarif object, and its cell decides how that
		// object is shown.
		this.tarifColumnConfig = builder.addColumn(messages.tarif(), 100, properties.tarif());
		// The lambda turns the Tarif into text by calling getName on it directly, so it expects a
		// non-null Tarif in every row it renders.
		this.tarifColumnConfig.setCell(new SafeStringCell<Tarif>((tarif) -> {
			return tarif.getName();
		}));
		this.startDateColumnConfig = builder.addColumn(messages.start(), 100, properties.start());
		// Both subscription dates are drawn with DateCell using the pattern from the localized
		// messages, while the date filters below still compare the raw Date values.
		this.startDateColumnConfig.setCell(new DateCell(DateTimeFormat.getFormat(messages.dateTime_dateFormat())));
		this.stopDateColumnConfig = builder.addColumn(messages.stop(), 100, properties.stop());
		this.stopDateColumnConfig.setCell(new DateCell(DateTimeFormat.getFormat(messages.dateTime_dateFormat())));
		
		// The auto-expand column is named by the tarif value provider, the same provider the
		// Tarif-object column reads directly.
		builder.setAutoExpandColumn(properties.tarif());
		
		// Tarif is filtered only through the String name column, because StringFilter needs a
		// provider that yields a String, not a Tarif.
		builder.addFilter(new NumericFilter<DeviceSubscription, Integer>(this.idColumnConfig.getValueProvider(), new IntegerPropertyEditor()));
		builder.addFilter(new StringFilter<DeviceSubscription>(this.deviceUniqueIdColumnConfig.getValueProvider()));
		builder.addFilter(new StringFilter<DeviceSubscription>(this.tarifNameColumnConfig.getValueProvider()));
		builder.addFilter(new DateFilter<DeviceSubscription>(this.startDateColumnConfig.getValueProvider()));
		builder.addFilter(new DateFilter<DeviceSubscription>(this.stopDateColumnConfig.getValueProvider()));
		
		builder.apply(this);
	}

	/**
	 * Getters return the configs set in the constructor; nothing else in this class assigns them.
	 */
	public ColumnConfig<DeviceSubscription, Integer> getIdColumnConfig() {
		return idColumnConfig;
	}

	public ColumnConfig<DeviceSubscription, String> getDeviceUniqueIdColumnConfig() {
		return deviceUniqueIdColumnConfig;
	}

	public ColumnConfig<DeviceSubscription, String> getTarifNameColumnConfig() {
		return tarifNameColumnConfig;
	}

	public ColumnConfig<DeviceSubscription, Date> getStartDateColumnConfig() {
		return startDateColumnConfig;
	}

	public ColumnConfig<DeviceSubscription, Date> getStopDateColumnConfig() {
		return stopDateColumnConfig;
	}

	public ColumnConfig<DeviceSubscription, Tarif> getTarifColumnConfig() {
		return tarifColumnConfig;
	}
	
}
