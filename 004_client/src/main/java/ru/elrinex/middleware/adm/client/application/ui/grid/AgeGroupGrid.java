/*
 * Table of AgeGroup records with id, age and caption columns; the id and age columns get integer
 * numeric filters and the caption gets a string filter. Everything is set up through one
 * ImprovedGrid.Builder with apply called last, and the getters return the stored configs.
 */
package ru.elrinex.middleware.adm.client.application.ui.grid;

import com.google.inject.Inject;
import com.sencha.gxt.widget.core.client.form.NumberPropertyEditor;
import com.sencha.gxt.widget.core.client.grid.ColumnConfig;
import com.sencha.gxt.widget.core.client.grid.filters.NumericFilter;
import com.sencha.gxt.widget.core.client.grid.filters.StringFilter;

import ru.elrinex.gxt.client.ui.grid.ImprovedGrid;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.data.properties.AgeGroupProperties;
import ru.elrinex.middleware.model.AgeGroup;

public class AgeGroupGrid extends ImprovedGrid<AgeGroup> {

    private ColumnConfig<AgeGroup, Integer> idColumnConfig;
    private ColumnConfig<AgeGroup, Integer> ageColumnConfig;
    private ColumnConfig<AgeGroup, String> captionColumnConfig;

    @Inject
    public AgeGroupGrid(AdmMessages messages, AgeGroupProperties properties) {
        // Rows are identified by the key property passed to the superclass.
        super(properties.key());
        ImprovedGrid.Builder b = new ImprovedGrid.Builder(this);

        idColumnConfig = b.addIdColumn(properties.id());
        // Age is an Integer column with a width of 5, the narrowest here, while the caption column
        // absorbs the remaining width.
        ageColumnConfig = b.addColumn(messages.ageGroup_Age(), 5, properties.age());
        captionColumnConfig = b.addColumn(messages.ageGroup_caption(), 100, properties.caption());

        b.addFilter(new NumericFilter<>(idColumnConfig.getValueProvider(), new NumberPropertyEditor.IntegerPropertyEditor()));
        // Age reuses the Integer editor, so typed filter values are parsed as Integer like the
        // column.
        b.addFilter(new NumericFilter<>(ageColumnConfig.getValueProvider(), new NumberPropertyEditor.IntegerPropertyEditor()));
        b.addFilter(new StringFilter<>(captionColumnConfig.getValueProvider()));

        // Caption is the column that grows.
        b.setAutoExpandColumn(properties.caption());

        b.apply(this);
    }

    public ColumnConfig<AgeGroup, Integer> getIdColumnConfig() {
        return idColumnConfig;
    }

    public ColumnConfig<AgeGroup, Integer> getAgeColumnConfig() {
        return ageColumnConfig;
    }

    public ColumnConfig<AgeGroup, String> getCaptionColumnConfig() {
        return captionColumnConfig;
    }

}
