/*
 * Builds a GXT grid of CasConfigOption rows with columns for id, name, value and the owning
 * CasConfig, and adds filters for them. All the work happens in the injected constructor. It adds
 * each column to an ImprovedGrid Builder, builds filters from the value providers of the stored
 * column configs, and applies the builder last. The getters return the stored configs themselves,
 * so a change made through one, such as its hidden flag, affects this grid's column.
 */
package ru.elrinex.middleware.adm.client.application.ui.grid;

import com.google.inject.Inject;
import com.sencha.gxt.widget.core.client.form.NumberPropertyEditor;
import com.sencha.gxt.widget.core.client.grid.ColumnConfig;
import com.sencha.gxt.widget.core.client.grid.filters.NumericFilter;
import com.sencha.gxt.widget.core.client.grid.filters.StringFilter;

import ru.elrinex.gxt.client.ui.cell.SafeStringCell;
import ru.elrinex.gxt.client.ui.grid.ImprovedGrid;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.data.properties.CasConfigOptionProperties;
import ru.elrinex.middleware.adm.client.data.properties.CasConfigProperties;
import ru.elrinex.middleware.model.CasConfig;
import ru.elrinex.middleware.model.CasConfigOption;

/**
 * Данные по настройкам CAS-серверов
 */
public class CasConfigOptionGrid extends ImprovedGrid<CasConfigOption> {

    private ColumnConfig<CasConfigOption, Integer> idColumnConfig;
    private ColumnConfig<CasConfigOption, String> nameColumnConfig;
    private ColumnConfig<CasConfigOption, String> valueColumnConfig;
    /**
     * Holds the CasConfig's name as a String, read through the CasConfig property and then
     * CasConfigProperties.name(). It is hidden at start but still gets a text filter.
     */
    private ColumnConfig<CasConfigOption, String> casConfigNameColumnConfig;
    /**
     * Holds the whole CasConfig object rather than its name, so it needs its own cell to show
     * text, and it gets no filter.
     */
    private ColumnConfig<CasConfigOption, CasConfig> casConfigColumnConfig;

    /**
     * Every column must be created before the filters, since each filter takes a stored column's
     * value provider. The superclass gets properties.hash() as its key, where the other grids pass
     * key().
     */
    @Inject
    public CasConfigOptionGrid(
            final AdmMessages messages,
            final CasConfigOptionProperties properties,
            final CasConfigProperties casConfigProperties
    ) {
        super(properties.hash());
        Builder builder = new Builder(this);
        idColumnConfig = builder.addIdColumn(properties.id());
        nameColumnConfig = builder.addColumn(messages.name(), 100, properties.name());
        valueColumnConfig = builder.addColumn(messages.value(), 100, properties.value());
        casConfigNameColumnConfig = builder.addColumn(messages.casConfig(), 100, properties.casConfig(), casConfigProperties.name());
        casConfigNameColumnConfig.setHidden(true);
        casConfigColumnConfig = builder.addColumn(messages.tarif(), 100, properties.casConfig());
        // Renders a CasConfig through SafeStringCell by its getName(), so a config named main
        // shows as main.
        casConfigColumnConfig.setCell(new SafeStringCell<>((CasConfig value) -> value.getName()));
        casConfigColumnConfig.setHidden(true);
        builder.addFilter(new NumericFilter<>(idColumnConfig.getValueProvider(), new NumberPropertyEditor.IntegerPropertyEditor()));
        builder.addFilter(new StringFilter<>(nameColumnConfig.getValueProvider()));
        builder.addFilter(new StringFilter<>(valueColumnConfig.getValueProvider()));
        // Filtering by CAS config goes through the hidden name column, since the object-valued
        // column has no filter.
        builder.addFilter(new StringFilter<>(casConfigNameColumnConfig.getValueProvider()));
        builder.apply(this);
    }

    public ColumnConfig<CasConfigOption, Integer> getIdColumnConfig() {
        return idColumnConfig;
    }

    public ColumnConfig<CasConfigOption, String> getNameColumnConfig() {
        return nameColumnConfig;
    }

    public ColumnConfig<CasConfigOption, String> getValueColumnConfig() {
        return valueColumnConfig;
    }

    public ColumnConfig<CasConfigOption, String> getCasConfigNameColumnConfig() {
        return casConfigNameColumnConfig;
    }

    public ColumnConfig<CasConfigOption, CasConfig> getCasConfigColumnConfig() {
        return casConfigColumnConfig;
    }
}
