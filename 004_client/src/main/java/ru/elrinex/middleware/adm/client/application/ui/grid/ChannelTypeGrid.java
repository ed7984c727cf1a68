/*
 * Builds a GXT grid of ChannelType rows with an id column and an auto-expanding name column, each
 * with a filter. The injected constructor sets them up through an ImprovedGrid Builder that is
 * applied last.
 */
package ru.elrinex.middleware.adm.client.application.ui.grid;

import com.google.inject.Inject;
import com.sencha.gxt.widget.core.client.form.NumberPropertyEditor;
import com.sencha.gxt.widget.core.client.grid.ColumnConfig;
import com.sencha.gxt.widget.core.client.grid.filters.NumericFilter;
import com.sencha.gxt.widget.core.client.grid.filters.StringFilter;

import ru.elrinex.gxt.client.ui.grid.ImprovedGrid;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.data.properties.ChannelTypeProperties;
import ru.elrinex.middleware.model.ChannelType;

public class ChannelTypeGrid extends ImprovedGrid<ChannelType> {

    private ColumnConfig<ChannelType, Integer> idColumnConfig;
    private ColumnConfig<ChannelType, String> nameColumnConfig;

    @Inject
    public ChannelTypeGrid(
            final AdmMessages messages,
            final ChannelTypeProperties properties
    ) {
        // Rows are keyed through properties.key(), the same key form as the channel, tag and CAS
        // server grids.
        super(properties.key());
        Builder builder = new Builder(this);
        idColumnConfig = builder.addIdColumn(properties.id());
        nameColumnConfig = builder.addColumn(messages.name(), 100, properties.name());
        builder.setAutoExpandColumn(properties.name());
        // The id filter gets an IntegerPropertyEditor to match the column's Integer values. Both
        // filters depend on the columns created above them.
        builder.addFilter(new NumericFilter<>(idColumnConfig.getValueProvider(), new NumberPropertyEditor.IntegerPropertyEditor()));
        builder.addFilter(new StringFilter<>(nameColumnConfig.getValueProvider()));
        builder.apply(this);
    }

    public ColumnConfig<ChannelType, Integer> getIdColumnConfig() {
        return idColumnConfig;
    }

    public ColumnConfig<ChannelType, String> getNameColumnConfig() {
        return nameColumnConfig;
    }

}
