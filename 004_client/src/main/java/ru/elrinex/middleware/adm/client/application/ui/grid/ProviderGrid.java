/*
 * Defines the grid for Provider rows: name, free channels tarif, API URL and API flag, device
 * binding and subscription flags, a per-account device limit, the enabled flag, the remote flag
 * and a comment. Each column is created through the builder and kept in a field with a getter.
 * Filters are then registered from the columns' value providers: text for strings, boolean for
 * flags, and integer for id and the device limit. apply runs last, once all of them are in place.
 */
package ru.elrinex.middleware.adm.client.application.ui.grid;

import com.google.inject.Inject;
import com.sencha.gxt.widget.core.client.form.NumberPropertyEditor;
import com.sencha.gxt.widget.core.client.grid.ColumnConfig;
import com.sencha.gxt.widget.core.client.grid.filters.BooleanFilter;
import com.sencha.gxt.widget.core.client.grid.filters.NumericFilter;
import com.sencha.gxt.widget.core.client.grid.filters.StringFilter;

import ru.elrinex.gxt.client.ui.cell.BooleanCell;
import ru.elrinex.gxt.client.ui.grid.ImprovedGrid;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.data.properties.ProviderProperties;
import ru.elrinex.middleware.adm.client.data.properties.TarifProperties;
import ru.elrinex.middleware.model.Provider;

public class ProviderGrid extends ImprovedGrid<Provider> {
	private ColumnConfig<Provider, Integer> idColumnConfig;
	private ColumnConfig<Provider, String> providerNameColumnConfig;
	private ColumnConfig<Provider, String> providerCommentColumnConfig;
	private ColumnConfig<Provider, String> freeChannelsTarifNameColumnConfig;
	private ColumnConfig<Provider, String> apiUrlColumnConfig;
	private ColumnConfig<Provider, Boolean> enableApiColumnConfig;
	private ColumnConfig<Provider, Boolean> remoteProviderColumnConfig;
	private ColumnConfig<Provider, Boolean> allowQuickDeviceBindColumnConfig;
	private ColumnConfig<Provider, Boolean> allowDeviceSubscriptionConfig;
	private ColumnConfig<Provider, Integer> deviceCountPerAccountLimitColumnConfig;
	private ColumnConfig<Provider, Boolean> enabledColumnConfig;

	@Inject
	public ProviderGrid(AdmMessages messages, ProviderProperties properties, TarifProperties tarifProperties) {
		super(properties.key());

		Builder builder = new Builder(this);
		idColumnConfig = builder.addIdColumn(properties.id());
		providerNameColumnConfig = builder.addColumn(messages.name(), 100, properties.providerName());
		// This column chains the provider's freeChannelsTarif with the tarif's name, so it holds
		// that tarif's name as a String. TarifProperties is injected only for this.
		freeChannelsTarifNameColumnConfig = builder.addColumn(
				messages.provider_freeChannelsTarif(), 100,
				properties.freeChannelsTarif(), tarifProperties.name());
		apiUrlColumnConfig = builder.addColumn(messages.provider_apiUrl(), 100,properties.apiUrl());
		// The API URL column starts hidden, but a text filter is still registered for it below.
		apiUrlColumnConfig.setHidden(true);
		allowQuickDeviceBindColumnConfig = builder.addColumn(messages.provider_allowQuickDeviceBind(),
				50,properties.allowQuickDeviceBind());
		// Boolean flag columns are drawn with BooleanCell. setCell replaces whatever cell the
		// column had from the builder.
		allowQuickDeviceBindColumnConfig.setCell(new BooleanCell());
		allowDeviceSubscriptionConfig = builder.addColumn(messages.provider_allowDeviceSubscription(),
				50,properties.allowDeviceSubscription());
		allowDeviceSubscriptionConfig.setCell(new BooleanCell());
		deviceCountPerAccountLimitColumnConfig = builder.addColumn(
				messages.provider_deviceCountPerAccountLimit(), 60, properties.deviceCountPerAccountLimit());
		enableApiColumnConfig = builder.addColumn(messages.provider_apiEnabled(), 30, properties.enableApi());
		enableApiColumnConfig.setCell(new BooleanCell());
		// Enabled goes through addEnabledColumn instead of addColumn plus a BooleanCell, unlike
		// the other flags.
		enabledColumnConfig = builder.addEnabledColumn(messages.enabled(), 25, properties.enabled());
		// This column and the comment column are added after enabled, which sets their position in
		// the column order.
		remoteProviderColumnConfig = builder.addColumn(messages.provider_remoteProvider(), 30, properties.remoteProvider());
		remoteProviderColumnConfig.setCell(new BooleanCell());
		providerCommentColumnConfig = builder.addColumn(messages.comment(), 100, properties.providerComment());
		// The comment column, added last, is the auto-expand column.
		builder.setAutoExpandColumn(properties.providerComment());

		// Filters are registered in their own order, independent of column order.
		builder.addFilter(new NumericFilter<>(idColumnConfig.getValueProvider(),
				new NumberPropertyEditor.IntegerPropertyEditor()));
		builder.addFilter(new StringFilter<>(providerNameColumnConfig.getValueProvider()));
		builder.addFilter(new StringFilter<>(providerCommentColumnConfig.getValueProvider()));
		builder.addFilter(new StringFilter<>(freeChannelsTarifNameColumnConfig.getValueProvider()));
		builder.addFilter(new StringFilter<>(apiUrlColumnConfig.getValueProvider()));
		builder.addFilter(new BooleanFilter<>(enableApiColumnConfig.getValueProvider()));
		builder.addFilter(new BooleanFilter<>(remoteProviderColumnConfig.getValueProvider()));
		builder.addFilter(new BooleanFilter<>(allowQuickDeviceBindColumnConfig.getValueProvider()));
		// The device limit gets an integer editor, like id, so typed values parse as Integer to
		// match the column type.
		builder.addFilter(new NumericFilter<>(deviceCountPerAccountLimitColumnConfig.getValueProvider(),
				new NumberPropertyEditor.IntegerPropertyEditor()));

		// apply comes after every column and filter has been given to the builder.
		builder.apply(this);
	}

	public ColumnConfig<Provider, Integer> getIdColumnConfig() {
		return idColumnConfig;
	}

	public ColumnConfig<Provider, String> getProviderNameColumnConfig() {
		return providerNameColumnConfig;
	}

	public ColumnConfig<Provider, String> getProviderCommentColumnConfig() {
		return providerCommentColumnConfig;
	}

	public ColumnConfig<Provider, String> getFreeChannelsTarifNameColumnConfig() {
		return freeChannelsTarifNameColumnConfig;
	}

	public ColumnConfig<Provider, String> getApiUrlColumnConfig() {
		return apiUrlColumnConfig;
	}

	public ColumnConfig<Provider, Boolean> getEnableApiColumnConfig() {
		return enableApiColumnConfig;
	}

	public ColumnConfig<Provider, Boolean> getRemoteProviderColumnConfig() {
		return remoteProviderColumnConfig;
	}

	public ColumnConfig<Provider, Boolean> getAllowQuickDeviceBindColumnConfig() {
		return allowQuickDeviceBindColumnConfig;
	}

	public ColumnConfig<Provider, Boolean> getAllowDeviceSubscriptionConfig() {
		return allowDeviceSubscriptionConfig;
	}

	public ColumnConfig<Provider, Integer> getDeviceCountPerAccountLimitColumnConfig() {
		return deviceCountPerAccountLimitColumnConfig;
	}

	public ColumnConfig<Provider, Boolean> getEnabledColumnConfig() {
		return enabledColumnConfig;
	}
}
