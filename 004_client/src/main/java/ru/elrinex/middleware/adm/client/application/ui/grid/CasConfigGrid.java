/*
 * Table of CasConfig records with id, cas type caption and name columns, each with a filter
 * matching its value type. Columns and filters go into one ImprovedGrid.Builder that is applied
 * last, and the getters return the configs kept from construction.
 */
package ru.elrinex.middleware.adm.client.application.ui.grid;

import com.google.inject.Inject;
import com.sencha.gxt.widget.core.client.form.NumberPropertyEditor;
import com.sencha.gxt.widget.core.client.grid.ColumnConfig;
import com.sencha.gxt.widget.core.client.grid.filters.NumericFilter;
import com.sencha.gxt.widget.core.client.grid.filters.StringFilter;

import ru.elrinex.gxt.client.ui.grid.ImprovedGrid;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.data.properties.CasConfigProperties;
import ru.elrinex.middleware.adm.client.data.properties.CasTypeProperties;
import ru.elrinex.middleware.model.CasConfig;

public class CasConfigGrid extends ImprovedGrid<CasConfig> {

    private ColumnConfig<CasConfig, Integer> idColumnConfig;
    private ColumnConfig<CasConfig, String> casTypeCaptionColumnConfig;
    private ColumnConfig<CasConfig, String> nameColumnConfig;

    @Inject
    public CasConfigGrid(AdmMessages messages, CasConfigProperties properties, CasTypeProperties casTypeProperties) {
        // Rows are identified by the key property passed to the superclass.
        super(properties.key());
        ImprovedGrid.Builder b = new ImprovedGrid.Builder(this);

        idColumnConfig = b.addIdColumn(properties.id());
        // Type column shows the caption of the config's casType reference, read through
        // CasTypeProperties.caption, as a String.
        casTypeCaptionColumnConfig = b.addColumn(messages.type(), 25, properties.casType(), casTypeProperties.caption());
        nameColumnConfig = b.addColumn(messages.name(), 100, properties.name());

        // Name expands to fill spare width.
        b.setAutoExpandColumn(properties.name());

        b.addFilter(new NumericFilter<>(idColumnConfig.getValueProvider(), new NumberPropertyEditor.IntegerPropertyEditor()));
        // Type filter matches against the caption text, not the casType object.
        b.addFilter(new StringFilter<>(casTypeCaptionColumnConfig.getValueProvider()));
        b.addFilter(new StringFilter<>(nameColumnConfig.getValueProvider()));

        // Runs after all columns and filters are registered.
        b.apply(this);
    }

    public ColumnConfig<CasConfig, Integer> getIdColumnConfig() {
        return idColumnConfig;
    }

    public ColumnConfig<CasConfig, String> getCasTypeCaptionColumnConfig() {
        return casTypeCaptionColumnConfig;
    }

    public ColumnConfig<CasConfig, String> getNameColumnConfig() {
        return nameColumnConfig;
    }

}
