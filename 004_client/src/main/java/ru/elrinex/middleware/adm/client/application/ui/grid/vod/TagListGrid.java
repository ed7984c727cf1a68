/*
 * Builds the grid of tag lists with an id column and a name column, each filterable, with the name
 * stretched across the spare width. The builder gets the columns first, because each filter is
 * made from a returned config's value provider, and apply is the last step. The configs are kept
 * in fields for the getters.
 */
package ru.elrinex.middleware.adm.client.application.ui.grid.vod;

import com.google.inject.Inject;
import com.sencha.gxt.widget.core.client.form.NumberPropertyEditor;
import com.sencha.gxt.widget.core.client.grid.ColumnConfig;
import com.sencha.gxt.widget.core.client.grid.filters.NumericFilter;
import com.sencha.gxt.widget.core.client.grid.filters.StringFilter;

import ru.elrinex.gxt.client.ui.grid.ImprovedGrid;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.data.properties.vod.TagListProperties;
import ru.elrinex.middleware.adm.client.data.properties.vod.TagProperties;
import ru.elrinex.middleware.model.vod.TagList;

/**
 * Гридка списков тегов
 */
public class TagListGrid extends ImprovedGrid<TagList>
{
    private ColumnConfig<TagList, Integer> idColumnConfig;
    private ColumnConfig<TagList, String> nameColumnConfig;

    @Inject
    public TagListGrid(AdmMessages admMessages, TagListProperties properties, TagProperties tagProperties)
    {
        // The key provider from TagListProperties identifies the rows for the superclass.
        super(properties.key());

        Builder builder = new ImprovedGrid.Builder(this);

        idColumnConfig = builder.addIdColumn(properties.id());
        nameColumnConfig = builder.addColumn(admMessages.name(), 200, properties.name());

        // The name column absorbs the spare width.
        builder.setAutoExpandColumn(properties.name());

        // The id filter parses its input with an integer editor; the name filter matches text.
        builder.addFilter(new NumericFilter<>(idColumnConfig.getValueProvider(), new NumberPropertyEditor.IntegerPropertyEditor()));
        builder.addFilter(new StringFilter<>(nameColumnConfig.getValueProvider()));

        // Runs only after the columns and filters exist on the builder.
        builder.apply(this);
    }

    public ColumnConfig<TagList, Integer> getIdColumnConfig()
    {
        return idColumnConfig;
    }

    public ColumnConfig<TagList, String> getNameColumnConfig()
    {
        return nameColumnConfig;
    }
}
