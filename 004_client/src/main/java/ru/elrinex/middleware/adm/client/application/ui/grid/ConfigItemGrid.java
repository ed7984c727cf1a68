/*
 * Builds the admin grid of configuration items with three columns (id, name and value) through the
 * base grid's Builder. It adds a matching numeric or text filter for each column and then applies
 * the builder. Getters expose the column configs.
 */
package ru.elrinex.middleware.adm.client.application.ui.grid;

import com.google.inject.Inject;
import com.sencha.gxt.widget.core.client.form.NumberPropertyEditor;
import com.sencha.gxt.widget.core.client.grid.ColumnConfig;
import com.sencha.gxt.widget.core.client.grid.filters.NumericFilter;
import com.sencha.gxt.widget.core.client.grid.filters.StringFilter;

import ru.elrinex.gxt.client.ui.grid.ImprovedGrid;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.data.properties.ConfigItemProperties;
import ru.elrinex.middleware.model.ConfigItem;

/**
 * Таблица для вывода настроек
 *
 */
public class ConfigItemGrid extends ImprovedGrid<ConfigItem> {

	private ColumnConfig<ConfigItem, Integer> idColumnConfig;
	private ColumnConfig<ConfigItem, String> nameColumnConfig;
	private ColumnConfig<ConfigItem, String> valueColumnConfig;

	/**
	 * Конструктор
	 *
	 * @param messages интерфейс локализации
	 * @param properties ValueProvider таблицы
	 */
	@Inject
	public ConfigItemGrid(AdmMessages messages, ConfigItemProperties properties) {
		super(properties.key());

		Builder<ConfigItem> builder = new Builder<ConfigItem>(this);

		// Добавление всех колонок с указанием размеров
		idColumnConfig = builder.addIdColumn(properties.id());
		// Unlike the other two, the id column above comes from addIdColumn, which is given no
		// header or width here. The name and value columns get localised headers and widths of 100
		// and 200.
		nameColumnConfig = builder.addColumn(messages.name(), 100, properties.name());
		valueColumnConfig = builder.addColumn(messages.value(), 200, properties.value());

		// The name column, rather than the wider value column, is the one set to auto-expand.
		builder.setAutoExpandColumn(properties.name());

		// Установить фильтры на значения
		builder.addFilter(new NumericFilter<ConfigItem, Integer>(idColumnConfig
				.getValueProvider(), new NumberPropertyEditor.IntegerPropertyEditor()));
		builder.addFilter(new StringFilter<ConfigItem>(nameColumnConfig
				.getValueProvider()));
		builder.addFilter(new StringFilter<ConfigItem>(valueColumnConfig
				.getValueProvider()));

		// Called only after all three columns and their filters are registered.
		builder.apply(this);
	}


	public ColumnConfig<ConfigItem, Integer> getIdColumnConfig() {
		return idColumnConfig;
	}

	public ColumnConfig<ConfigItem, String> getNameColumnConfig() {
		return nameColumnConfig;
	}

	public ColumnConfig<ConfigItem, String> getValueColumnConfig() {
		return valueColumnConfig;
	}

}
