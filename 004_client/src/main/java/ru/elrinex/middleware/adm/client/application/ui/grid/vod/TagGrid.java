/*
 * Builds the grid of tags with a filterable id column and a filterable name column, the name
 * stretched to the spare width. The columns are added first, because the filters are made from the
 * value providers of the configs returned, and apply runs last. The configs are kept for the
 * getters.
 */
package ru.elrinex.middleware.adm.client.application.ui.grid.vod;

import com.google.inject.Inject;
import com.sencha.gxt.widget.core.client.form.NumberPropertyEditor;
import com.sencha.gxt.widget.core.client.grid.ColumnConfig;
import com.sencha.gxt.widget.core.client.grid.filters.NumericFilter;
import com.sencha.gxt.widget.core.client.grid.filters.StringFilter;

import ru.elrinex.gxt.client.ui.grid.ImprovedGrid;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.data.properties.vod.TagProperties;
import ru.elrinex.middleware.model.vod.Tag;

/**
 * Гридка тегов
 */
public class TagGrid extends ImprovedGrid<Tag>
{
    private ColumnConfig<Tag, Integer> idColumnConfig;
    private ColumnConfig<Tag, String> nameColumnConfig;

    @Inject
    public TagGrid(AdmMessages admMessages, TagProperties properties)
    {
        // The key provider from TagProperties identifies the rows for the superclass.
        super(properties.key());

        Builder builder = new ImprovedGrid.Builder(this);

        idColumnConfig = builder.addIdColumn(properties.id());
        nameColumnConfig = builder.addColumn(admMessages.name(), 200, properties.name());

        // The name column absorbs the spare width.
        builder.setAutoExpandColumn(properties.name());

        // The id filter reads integers; the name filter below matches text.
        builder.addFilter(new NumericFilter<>(idColumnConfig.getValueProvider(),
                new NumberPropertyEditor.IntegerPropertyEditor()));
        builder.addFilter(new StringFilter<>(nameColumnConfig.getValueProvider()));

        // Applied after every column and filter is registered.
        builder.apply(this);
    }

    public ColumnConfig<Tag, Integer> getIdColumnConfig()
    {
        return idColumnConfig;
    }

    public ColumnConfig<Tag, String> getNameColumnConfig()
    {
        return nameColumnConfig;
    }
}
