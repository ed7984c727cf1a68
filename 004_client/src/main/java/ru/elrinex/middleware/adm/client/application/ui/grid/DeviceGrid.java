/*
 * Builds the admin grid of devices with sixteen columns defined through the base grid's Builder.
 * Some columns read the device itself, while others read a linked account, device type, provider
 * or language through a pair of value providers. Boolean columns use BooleanCell, and the two
 * online-time columns use a DateCell with the localised date pattern. Filters are then attached,
 * one per column except the MAC address column, and builder.apply finishes the setup. The configs
 * are kept in fields with getters, so callers can reach a given column.
 */
package ru.elrinex.middleware.adm.client.application.ui.grid;

import com.google.gwt.cell.client.DateCell;
import com.google.gwt.i18n.shared.DateTimeFormat;
import com.google.inject.Inject;
import com.sencha.gxt.widget.core.client.form.NumberPropertyEditor;
import com.sencha.gxt.widget.core.client.grid.ColumnConfig;
import com.sencha.gxt.widget.core.client.grid.filters.BooleanFilter;
import com.sencha.gxt.widget.core.client.grid.filters.DateFilter;
import com.sencha.gxt.widget.core.client.grid.filters.NumericFilter;
import com.sencha.gxt.widget.core.client.grid.filters.StringFilter;

import java.util.Date;

import ru.elrinex.gxt.client.ui.cell.BooleanCell;
import ru.elrinex.gxt.client.ui.grid.ImprovedGrid;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.data.properties.AccountProperties;
import ru.elrinex.middleware.adm.client.data.properties.DeviceProperties;
import ru.elrinex.middleware.adm.client.data.properties.DeviceTypeProperties;
import ru.elrinex.middleware.adm.client.data.properties.LanguageProperties;
import ru.elrinex.middleware.adm.client.data.properties.ProviderProperties;
import ru.elrinex.middleware.model.Device;

/**
 * Таблица для вывода списка устройств
 *
 */
public class DeviceGrid extends ImprovedGrid<Device> {

	/**
	 * The field order matches the order in which the constructor adds the columns.
	 */
	private ColumnConfig<Device, Integer> idColumnConfig;
	private ColumnConfig<Device, String> uniqueIdColumnConfig;
	private ColumnConfig<Device, String> accountFullnameColumnConfig;
	private ColumnConfig<Device, String> deviceTypeColumnConfig;
	private ColumnConfig<Device, String> providerNameColumnConfig;
	private ColumnConfig<Device, String> ipaddrColumnConfig;
	private ColumnConfig<Device, String> macAddressColumnConfig;
	private ColumnConfig<Device, Boolean> wsConnectedColumnConfig;

	private ColumnConfig<Device, Date> firstOnlineColumnConfig;
	private ColumnConfig<Device, Date> lastOnlineColumnConfig;
	private ColumnConfig<Device, String> lastFwVerColumnConfig;
	private ColumnConfig<Device, Boolean> useNatColumnConfig;
	private ColumnConfig<Device, String> operationSystemColumnConfig;
	private ColumnConfig<Device, String> udpxyAddrColumnConfig;
	private ColumnConfig<Device, String> languageNameColumnConfig;
	private ColumnConfig<Device, Boolean> accountEnabledColumnConfig;

	/**
	 * Конструктор
	 *
	 * @param messages интерфейс локализации
	 * @param properties ValueProvider устройства
	 * @param providerProperties ValueProvider услугодателя устройства
	 * @param deviceTypeProperties ValueProvider типа устройства
	 * @param accountProperties ValueProvider аккаунта устройства
	 * @param languageProperties ValueProvider языка устройства
	 */
	@Inject
	public DeviceGrid(AdmMessages messages, DeviceProperties properties, ProviderProperties providerProperties, DeviceTypeProperties deviceTypeProperties, AccountProperties accountProperties, LanguageProperties languageProperties) {
		// The device key provider goes to the base grid, and the builder below is then created on
		// this grid.
		super(properties.key());

		Builder<Device> builder = new Builder<Device>(this);

		// Добавление всех колонок с указанием размеров
		idColumnConfig = builder.addIdColumn(properties.id());
		// The id column above comes from addIdColumn with no header or width given. Every other
		// column gets a localised header and a width between 80 and 200.
		uniqueIdColumnConfig = builder.addColumn(messages.uniqueId(), 150, properties.uniqueId());
		// The two-provider overload reads a property of a linked object. Here the device's account
		// provider is paired with the account provider for fullname, which gives a String column.
		// The type, provider, language and enabled columns follow the same pattern.
		accountFullnameColumnConfig = builder.addColumn(messages.subscriber(), 200, properties.account(), accountProperties.fullname());
		deviceTypeColumnConfig = builder.addColumn(messages.type(), 100, properties.deviceType(), deviceTypeProperties.deviceType());
		providerNameColumnConfig = builder.addColumn(messages.provider(), 150, properties.provider(), providerProperties.providerName());
		ipaddrColumnConfig = builder.addColumn(messages.ip(), 130, properties.ipaddr());
		macAddressColumnConfig = builder.addColumn(messages.mac(), 130, properties.macAddress());
		wsConnectedColumnConfig = builder.addColumn(messages.webSocket(), 80, properties.wsConnected());
		// BooleanCell is set on each of the three Boolean columns: WebSocket, NAT and account
		// enabled.
		wsConnectedColumnConfig.setCell(new BooleanCell());
		firstOnlineColumnConfig = builder.addColumn(messages.firstOnline(), 130, properties.firstOnline());
		// Each online-time column builds its own DateCell from the pattern in the localised
		// messages.
		firstOnlineColumnConfig.setCell(new DateCell(DateTimeFormat.getFormat(
				messages.dateTime_dateFormat())));

		lastOnlineColumnConfig = builder.addColumn(messages.lastOnline(), 130, properties.lastOnline());
		lastOnlineColumnConfig.setCell(new DateCell(DateTimeFormat.getFormat(
				messages.dateTime_dateFormat())));

		lastFwVerColumnConfig = builder.addColumn(messages.firmware(), 150, properties.lastFwVer());
		useNatColumnConfig = builder.addColumn(messages.nat(), 100, properties.useNat());
		useNatColumnConfig.setCell(new BooleanCell());
		operationSystemColumnConfig = builder.addColumn(messages.os(), 100, properties.operationSystem());
		udpxyAddrColumnConfig = builder.addColumn(messages.udpxy(), 100, properties.udpxyAddr());

		languageNameColumnConfig = builder.addColumn(messages.language(), 100, properties.language(), languageProperties.name());
		// This column shares the account provider with the subscriber column but pairs it with the
		// account's enabled flag, so both columns read the same linked account.
		accountEnabledColumnConfig = builder.addColumn(messages.enabled(), 100, properties.account(), accountProperties.enabled());
		accountEnabledColumnConfig.setCell(new BooleanCell());

		// Auto-expand is keyed by the account provider, which is the first provider passed to both
		// the subscriber and enabled columns.
		builder.setAutoExpandColumn(properties.account());

		// Установить фильтры на значения
		builder.addFilter(new NumericFilter<Device, Integer>(idColumnConfig
				.getValueProvider(), new NumberPropertyEditor.IntegerPropertyEditor()));
		// The id filter above parses input with IntegerPropertyEditor. Text, date and Boolean
		// filters follow, each built from its column's value provider. Their order matches the
		// column order except that the WebSocket filter comes last.
		builder.addFilter(new StringFilter<Device>(uniqueIdColumnConfig
				.getValueProvider()));
		builder.addFilter(new StringFilter<Device>(accountFullnameColumnConfig
				.getValueProvider()));
		builder.addFilter(new StringFilter<Device>(deviceTypeColumnConfig
				.getValueProvider()));
		builder.addFilter(new StringFilter<Device>(providerNameColumnConfig
				.getValueProvider()));
		builder.addFilter(new StringFilter<Device>(ipaddrColumnConfig
				.getValueProvider()));
		builder.addFilter(new DateFilter<Device>(firstOnlineColumnConfig
				.getValueProvider()));
		builder.addFilter(new DateFilter<Device>(lastOnlineColumnConfig
				.getValueProvider()));
		builder.addFilter(new StringFilter<Device>(lastFwVerColumnConfig
				.getValueProvider()));
		// The NAT flag gets a BooleanFilter to match its Boolean column and BooleanCell.
		builder.addFilter(new BooleanFilter<Device>(useNatColumnConfig
				.getValueProvider()));
		builder.addFilter(new StringFilter<Device>(operationSystemColumnConfig
				.getValueProvider()));
		builder.addFilter(new StringFilter<Device>(udpxyAddrColumnConfig
				.getValueProvider()));
		builder.addFilter(new StringFilter<Device>(languageNameColumnConfig
				.getValueProvider()));
		builder.addFilter(new BooleanFilter<Device>(accountEnabledColumnConfig
				.getValueProvider()));
		builder.addFilter(new BooleanFilter<Device>(wsConnectedColumnConfig
				.getValueProvider()));
		// apply runs last, after fifteen filters, one for each column other than the MAC address
		// column.
		builder.apply(this);
	}


	/**
	 * These getters hand out the configs stored by the constructor, and no code here reassigns
	 * them afterwards.
	 */
	public ColumnConfig<Device, Integer> getIdColumnConfig() {
		return idColumnConfig;
	}

	public ColumnConfig<Device, String> getUniqueIdColumnConfig() {
		return uniqueIdColumnConfig;
	}

	public ColumnConfig<Device, String> getAccountFullnameColumnConfig() {
		return accountFullnameColumnConfig;
	}

	public ColumnConfig<Device, String> getDeviceTypeColumnConfig() {
		return deviceTypeColumnConfig;
	}

	public ColumnConfig<Device, String> getProviderNameColumnConfig() {
		return providerNameColumnConfig;
	}

	public ColumnConfig<Device, String> getIpaddrColumnConfig() {
		return ipaddrColumnConfig;
	}

	public ColumnConfig<Device, String> getMacAddressColumnConfig() {
		return macAddressColumnConfig;
	}

	public ColumnConfig<Device, Date> getFirstOnlineColumnConfig() {
		return firstOnlineColumnConfig;
	}

	public ColumnConfig<Device, Date> getLastOnlineColumnConfig() {
		return lastOnlineColumnConfig;
	}

	public ColumnConfig<Device, String> getLastFwVerColumnConfig() {
		return lastFwVerColumnConfig;
	}

	public ColumnConfig<Device, Boolean> getUseNatColumnConfig() {
		return useNatColumnConfig;
	}

	public ColumnConfig<Device, String> getOperationSystemColumnConfig() {
		return operationSystemColumnConfig;
	}

	public ColumnConfig<Device, String> getUdpxyAddrColumnConfig() {
		return udpxyAddrColumnConfig;
	}

	public ColumnConfig<Device, String> getLanguageNameColumnConfig() {
		return languageNameColumnConfig;
	}

	public ColumnConfig<Device, Boolean> getAccountEnabledColumnConfig() {
		return accountEnabledColumnConfig;
	}

	public ColumnConfig<Device, Boolean> getWsConnectedColumnConfig() {
		return wsConnectedColumnConfig;
	}
}
