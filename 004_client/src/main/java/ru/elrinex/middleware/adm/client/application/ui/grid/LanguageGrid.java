/*
 * Defines the grid for Language rows with id, code and name columns, each paired with a matching
 * filter, plus getters for the three column configs. The constructor creates the columns through
 * the builder first, because each filter is built from its column's value provider. It calls apply
 * once all columns and filters are registered.
 */
package ru.elrinex.middleware.adm.client.application.ui.grid;

import com.google.inject.Inject;
import com.sencha.gxt.widget.core.client.form.NumberPropertyEditor;
import com.sencha.gxt.widget.core.client.grid.ColumnConfig;
import com.sencha.gxt.widget.core.client.grid.filters.NumericFilter;
import com.sencha.gxt.widget.core.client.grid.filters.StringFilter;

import ru.elrinex.gxt.client.ui.grid.ImprovedGrid;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.data.properties.LanguageProperties;
import ru.elrinex.middleware.model.Language;

public class LanguageGrid extends ImprovedGrid<Language> {
	private ColumnConfig<Language, Integer> idColumnConfig;
	private ColumnConfig<Language, String> codeColumnConfig;
	private ColumnConfig<Language, String> nameColumnConfig;

	@Inject
	public LanguageGrid(AdmMessages messages, LanguageProperties properties) {
		super(properties.key());

		Builder builder = new Builder(this);
		idColumnConfig = builder.addIdColumn(properties.id());
		codeColumnConfig = builder.addColumn(messages.language_code(), 100, properties.code());
		nameColumnConfig = builder.addColumn(messages.name(), 100, properties.name());
		// Auto-expand is chosen by the name property itself, not by the column config returned
		// above.
		builder.setAutoExpandColumn(properties.name());

		// The id filter uses an integer editor, so typed filter values are parsed as Integer to
		// match the column's type. The code and name filters compare text.
		builder.addFilter(new NumericFilter<>(idColumnConfig.getValueProvider(),
				new NumberPropertyEditor.IntegerPropertyEditor()));
		builder.addFilter(new StringFilter<>(codeColumnConfig.getValueProvider()));
		builder.addFilter(new StringFilter<>(nameColumnConfig.getValueProvider()));

		builder.apply(this);
	}

	public ColumnConfig<Language, Integer> getIdColumnConfig() {
		return idColumnConfig;
	}

	public ColumnConfig<Language, String> getCodeColumnConfig() {
		return codeColumnConfig;
	}

	public ColumnConfig<Language, String> getNameColumnConfig() {
		return nameColumnConfig;
	}

}
