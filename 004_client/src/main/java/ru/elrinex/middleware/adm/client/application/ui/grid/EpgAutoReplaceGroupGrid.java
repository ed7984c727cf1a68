/*
 * Builds an admin table of EpgAutoReplaceGroup rows with an id column and a name column. It
 * follows the same sequence as the other grids here: the superclass key provider, then the
 * builder, the columns, the auto-expand choice, one filter per column, and apply. The name column
 * both expands and is filtered as text, and both configs are kept for the getters.
 */
package ru.elrinex.middleware.adm.client.application.ui.grid;

import com.google.inject.Inject;
import com.sencha.gxt.widget.core.client.form.NumberPropertyEditor;
import com.sencha.gxt.widget.core.client.grid.ColumnConfig;
import com.sencha.gxt.widget.core.client.grid.filters.NumericFilter;
import com.sencha.gxt.widget.core.client.grid.filters.StringFilter;

import ru.elrinex.gxt.client.ui.grid.ImprovedGrid;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.data.properties.EpgAutoReplaceGroupProperties;
import ru.elrinex.middleware.model.EpgAutoReplaceGroup;

public class EpgAutoReplaceGroupGrid extends ImprovedGrid<EpgAutoReplaceGroup> {

    private ColumnConfig<EpgAutoReplaceGroup, Integer> idColumnConfig;
    private ColumnConfig<EpgAutoReplaceGroup, String> nameColumnConfig;

    @Inject
    public EpgAutoReplaceGroupGrid(AdmMessages messages, EpgAutoReplaceGroupProperties epgAutoReplaceGroupProperties) {
        super(epgAutoReplaceGroupProperties.key());
        ImprovedGrid.Builder builder = new ImprovedGrid.Builder(this);

        this.idColumnConfig = builder.addIdColumn(epgAutoReplaceGroupProperties.id());
        this.nameColumnConfig = builder.addColumn(
                messages.name(),
                100,
                epgAutoReplaceGroupProperties.name()
        );

        // The only column besides the id is the one set to expand.
        builder.setAutoExpandColumn(epgAutoReplaceGroupProperties.name());

        builder.addFilter(new NumericFilter<EpgAutoReplaceGroup, Integer>(idColumnConfig.getValueProvider(), new NumberPropertyEditor.IntegerPropertyEditor()));
        // The filter uses the name config's value provider, so it matches the same strings the
        // column is built from.
        builder.addFilter(new StringFilter<EpgAutoReplaceGroup>(nameColumnConfig.getValueProvider()));

        builder.apply(this);
    }

    public ColumnConfig<EpgAutoReplaceGroup, Integer> getIdColumnConfig() {
        return idColumnConfig;
    }

    public ColumnConfig<EpgAutoReplaceGroup, String> getNameColumnConfig() {
        return nameColumnConfig;
    }
}
