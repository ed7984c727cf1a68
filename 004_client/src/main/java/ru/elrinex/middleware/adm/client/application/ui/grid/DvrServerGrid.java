/*
 * Builds the admin grid for DVR servers with id, name and base URL columns, each with a matching
 * filter. Everything is declared on an ImprovedGrid Builder bound to this grid and applied as the
 * constructor's final step, and the getters expose the column configs.
 */
package ru.elrinex.middleware.adm.client.application.ui.grid;

import com.google.inject.Inject;
import com.sencha.gxt.widget.core.client.form.NumberPropertyEditor.IntegerPropertyEditor;
import com.sencha.gxt.widget.core.client.grid.ColumnConfig;
import com.sencha.gxt.widget.core.client.grid.filters.NumericFilter;
import com.sencha.gxt.widget.core.client.grid.filters.StringFilter;

import ru.elrinex.gxt.client.ui.grid.ImprovedGrid;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.data.properties.DvrServerProperties;
import ru.elrinex.middleware.model.dvrserver.DvrServer;

public class DvrServerGrid extends ImprovedGrid<DvrServer> {

	private ColumnConfig<DvrServer, Integer> idColumnConfig;
	private ColumnConfig<DvrServer, String> nameColumnConfig;
	private ColumnConfig<DvrServer, String> baseUrlColumnConfig;
	
	@Inject
	public DvrServerGrid(final AdmMessages messages, final DvrServerProperties properties) {
		// The key provider from the injected properties goes to ImprovedGrid first, as Java
		// requires before the builder can be bound to this grid.
		super(properties.key());
		
		Builder<DvrServer> builder = new Builder<DvrServer>(this);

		this.idColumnConfig = builder.addIdColumn(properties.id());
		// Name and base URL are plain String columns with width arguments 40 and 100, so the
		// string filters below read them directly.
		this.nameColumnConfig = builder.addColumn(messages.name(), 40, properties.name());
		this.baseUrlColumnConfig = builder.addColumn(messages.url(), 100, properties.baseUrl());

		// Each filter takes its column's value provider; the id filter parses input through
		// IntegerPropertyEditor for numeric comparison.
		builder.addFilter(new NumericFilter<DvrServer, Integer>(this.idColumnConfig.getValueProvider(), new IntegerPropertyEditor()));
		builder.addFilter(new StringFilter<DvrServer>(this.nameColumnConfig.getValueProvider()));
		builder.addFilter(new StringFilter<DvrServer>(this.baseUrlColumnConfig.getValueProvider()));
		
		builder.apply(this);
	}

	/**
	 * Getters return the configs assigned once in the constructor.
	 */
	public ColumnConfig<DvrServer, Integer> getIdColumnConfig() {
		return idColumnConfig;
	}

	public ColumnConfig<DvrServer, String> getNameColumnConfig() {
		return nameColumnConfig;
	}

	public ColumnConfig<DvrServer, String> getBaseUrlColumnConfig() {
		return baseUrlColumnConfig;
	}

}
