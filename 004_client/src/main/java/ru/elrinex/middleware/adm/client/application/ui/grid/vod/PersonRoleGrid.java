/*
 * Builds the grid of person roles with an id column and a name column, each with its own filter
 * and with the name stretched to the spare width. The builder adds the columns first, because the
 * filters use the value providers of the configs it returns, then apply runs last. The configs
 * stay reachable through getters.
 */
package ru.elrinex.middleware.adm.client.application.ui.grid.vod;

import com.google.inject.Inject;
import com.sencha.gxt.widget.core.client.form.NumberPropertyEditor;
import com.sencha.gxt.widget.core.client.grid.ColumnConfig;
import com.sencha.gxt.widget.core.client.grid.filters.NumericFilter;
import com.sencha.gxt.widget.core.client.grid.filters.StringFilter;

import ru.elrinex.gxt.client.ui.grid.ImprovedGrid;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.data.properties.vod.PersonRoleProperties;
import ru.elrinex.middleware.model.vod.PersonRole;

/**
 * Гридка ролей персон
 */
public class PersonRoleGrid extends ImprovedGrid<PersonRole>
{
    private ColumnConfig<PersonRole, Integer> idColumnConfig;
    private ColumnConfig<PersonRole, String> nameColumnConfig;

    @Inject
    public PersonRoleGrid(AdmMessages admMessages, PersonRoleProperties properties)
    {
        // The key provider from PersonRoleProperties identifies the rows for the superclass.
        super(properties.key());

        Builder builder = new ImprovedGrid.Builder(this);

        idColumnConfig = builder.addIdColumn(properties.id());
        nameColumnConfig = builder.addColumn(admMessages.name(), 200, properties.name());

        // The name column absorbs the spare width.
        builder.setAutoExpandColumn(properties.name());
        // The id filter takes integer input; the name filter matches text.
        builder.addFilter(new NumericFilter<>(idColumnConfig.getValueProvider(),
                new NumberPropertyEditor.IntegerPropertyEditor()));
        builder.addFilter(new StringFilter<>(nameColumnConfig.getValueProvider()));

        // Applied only once all columns and filters are on the builder.
        builder.apply(this);
    }

    public ColumnConfig<PersonRole, Integer> getIdColumnConfig()
    {
        return idColumnConfig;
    }

    public ColumnConfig<PersonRole, String> getNameColumnConfig()
    {
        return nameColumnConfig;
    }
}
