/*
 * Builds the admin grid of commands. The injected constructor defines seven columns through the
 * base grid's Builder. It gives the name column a custom cell and the four date columns a DateCell
 * that uses the localised date pattern. It then attaches one filter per column and finally calls
 * builder.apply. Getters expose the stored column configs after construction.
 */
package ru.elrinex.middleware.adm.client.application.ui.grid;

import com.google.gwt.cell.client.AbstractCell;
import com.google.gwt.cell.client.Cell;
import com.google.gwt.cell.client.DateCell;
import com.google.gwt.i18n.shared.DateTimeFormat;
import com.google.gwt.safehtml.shared.SafeHtmlBuilder;
import com.google.inject.Inject;
import com.sencha.gxt.widget.core.client.form.NumberPropertyEditor;
import com.sencha.gxt.widget.core.client.grid.ColumnConfig;
import com.sencha.gxt.widget.core.client.grid.filters.DateFilter;
import com.sencha.gxt.widget.core.client.grid.filters.NumericFilter;
import com.sencha.gxt.widget.core.client.grid.filters.StringFilter;

import java.util.Date;

import ru.elrinex.gxt.client.ui.grid.ImprovedGrid;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.data.properties.CommandProperties;
import ru.elrinex.middleware.adm.client.data.properties.DeviceProperties;
import ru.elrinex.middleware.model.command.Command;

/**
 * Таблица для вывода списка команд
 * 
 */
public class CommandGrid extends ImprovedGrid<Command> {

	/**
	 * Each config is assigned once in the constructor. The filters below are built from these
	 * fields' value providers, so a column must be added before its filter.
	 */
	private ColumnConfig<Command, Integer> idColumnConfig;
	private ColumnConfig<Command, Date> ttlColumnConfig;
	private ColumnConfig<Command, Date> postTimeColumnConfig;
	private ColumnConfig<Command, Date> createdColumnConfig;
	private ColumnConfig<Command, Date> readedColumnConfig;
	private ColumnConfig<Command, String> commandNameColumnConfig;
	private ColumnConfig<Command, String> deviceUniqueIdColumnConfig;

	/**
	 * Конструктор
	 * 
	 * @param messages интерфейс локализации
	 * @param properties ValueProvider для команды
	 * @param deviceProperties ValueProvider для устройства команды
	 */
	@Inject
	public CommandGrid(final AdmMessages messages, final CommandProperties properties, final DeviceProperties deviceProperties) {
		// The base grid receives the command key provider. The builder is created only afterwards,
		// because it is handed this grid.
		super(properties.key());
		
		Builder<Command> builder = new Builder<Command>(this);

		// Добавление всех колонок с указанием размеров
		idColumnConfig = builder.addColumn(messages.id(), 50, properties.id());
		commandNameColumnConfig = builder.addColumn(messages.commandGrid_commandName(), 100, properties.commandName());
		commandNameColumnConfig.setCell(new AbstractCell<String>() {

			@Override
			public void render(Cell.Context context, String value, SafeHtmlBuilder sb) {
				// appendEscapedLines HTML-escapes the localised text built around the command name
				// and turns its line breaks into <br>, so a name containing markup shows as plain
				// text.
				sb.appendEscapedLines(messages.commandGrid_nameInColumn(value));
			}
		});
		// This overload takes two providers, the command's device provider and the device provider
		// for its unique id, which yields a String column showing a field of the linked device.
		deviceUniqueIdColumnConfig = builder.addColumn(messages.commandGrid_deviceUniqueId(), 100, properties.device(), deviceProperties.uniqueId());
		postTimeColumnConfig = builder.addColumn(messages.commandGrid_postTime(), 100, properties.postTime());
		// Each date column gets its own DateCell, and all of them use the same pattern taken from
		// the localised messages.
		postTimeColumnConfig.setCell(new DateCell(DateTimeFormat.getFormat(messages.dateTime_dateFormat())));
		ttlColumnConfig = builder.addColumn(messages.commandGrid_timeToLive(), 100, properties.ttl());
		ttlColumnConfig.setCell(new DateCell(DateTimeFormat.getFormat(messages.dateTime_dateFormat())));
		readedColumnConfig = builder.addColumn(messages.commandGrid_readed(), 80, properties.readed());
		readedColumnConfig.setCell(new DateCell(DateTimeFormat.getFormat(messages.dateTime_dateFormat())));
		createdColumnConfig = builder.addColumn(messages.commandGrid_created(), 80, properties.created());
		createdColumnConfig.setCell(new DateCell(DateTimeFormat.getFormat(
						messages.dateTime_dateFormat())));

		// The id column, added first with width 50, is the one marked to auto-expand.
		builder.setAutoExpandColumn(properties.id());

		// Установить фильтры на значения
		builder.addFilter(new NumericFilter<Command, Integer>(idColumnConfig
				.getValueProvider(), new NumberPropertyEditor.IntegerPropertyEditor()));
		// The id filter above parses typed input with IntegerPropertyEditor to match the Integer
		// column. The name and device columns get text filters and the four date columns get date
		// filters, each bound to its column's value provider.
		builder.addFilter(new StringFilter<Command>(commandNameColumnConfig
				.getValueProvider()));
		builder.addFilter(new StringFilter<Command>(deviceUniqueIdColumnConfig
				.getValueProvider()));
		builder.addFilter(new DateFilter<Command>(postTimeColumnConfig
				.getValueProvider()));
		builder.addFilter(new DateFilter<Command>(ttlColumnConfig
				.getValueProvider()));
		builder.addFilter(new DateFilter<Command>(readedColumnConfig
				.getValueProvider()));
		builder.addFilter(new DateFilter<Command>(createdColumnConfig
				.getValueProvider()));
		
		// apply comes last, once all seven columns and seven filters are registered on the
		// builder.
		builder.apply(this);
	}


	/**
	 * These getters return the configs stored by the constructor, so callers can reach a given
	 * column, for instance to read its value provider.
	 */
	public ColumnConfig<Command, Integer> getIdColumnConfig() {
		return idColumnConfig;
	}

	public ColumnConfig<Command, Date> getTtlColumnConfig() {
		return ttlColumnConfig;
	}

	public ColumnConfig<Command, Date> getPostTimeColumnConfig() {
		return postTimeColumnConfig;
	}

	public ColumnConfig<Command, Date> getCreatedColumnConfig() {
		return createdColumnConfig;
	}

	public ColumnConfig<Command, Date> getReadedColumnConfig() {
		return readedColumnConfig;
	}

	public ColumnConfig<Command, String> getCommandNameColumnConfig() {
		return commandNameColumnConfig;
	}

	public ColumnConfig<Command, String> getDeviceUniqueIdColumnConfig() {
		return deviceUniqueIdColumnConfig;
	}
	
}
