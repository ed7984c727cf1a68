/*
 * Defines the grid that lists InputUrl rows in an id column and a URL column, with a filter for
 * each, and exposes both column configs so other code can adjust them after construction.
 */
package ru.elrinex.middleware.adm.client.application.ui.grid;

import com.google.inject.Inject;
import com.sencha.gxt.widget.core.client.form.NumberPropertyEditor;
import com.sencha.gxt.widget.core.client.grid.ColumnConfig;
import com.sencha.gxt.widget.core.client.grid.filters.NumericFilter;
import com.sencha.gxt.widget.core.client.grid.filters.StringFilter;

import ru.elrinex.gxt.client.ui.grid.ImprovedGrid;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.data.properties.InputUrlProperties;
import ru.elrinex.middleware.model.InputUrl;

public class InputUrlGrid extends ImprovedGrid<InputUrl> {
	private ColumnConfig<InputUrl, Integer> idColumnConfig;
	private ColumnConfig<InputUrl, String> nameColumnConfig;

	@Inject
	public InputUrlGrid(AdmMessages messages, InputUrlProperties properties) {
		// Rows are keyed by the hash property, not by id.
		super(properties.hash());

		Builder builder = new Builder(this);
		idColumnConfig = builder.addIdColumn(properties.id());
		// The id column is still built and keeps its numeric filter, but starts hidden.
		idColumnConfig.setHidden(true);
		nameColumnConfig = builder.addColumn(messages.url(), 25, properties.name());

		// Each filter is built from its column's value provider, so the columns must exist before
		// the filters.
		builder.addFilter(new NumericFilter<>(idColumnConfig.getValueProvider(),
				new NumberPropertyEditor.IntegerPropertyEditor()));
		builder.addFilter(new StringFilter<>(nameColumnConfig.getValueProvider()));

		// apply runs last, after every column and filter has been given to the builder.
		builder.apply(this);
	}

	public ColumnConfig<InputUrl, Integer> getIdColumnConfig() {
		return idColumnConfig;
	}

	public ColumnConfig<InputUrl, String> getNameColumnConfig() {
		return nameColumnConfig;
	}

}
