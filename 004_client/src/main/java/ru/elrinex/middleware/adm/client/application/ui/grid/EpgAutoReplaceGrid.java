/*
 * Builds an admin table of EpgAutoReplace rows with four columns: an id, the name of the row's
 * group, the source text and the replacement text. The injected constructor does all the work
 * through one ImprovedGrid.Builder. It creates each column config, picks the auto-expanding
 * column, registers one filter per column that reads through that column's value provider, and
 * calls apply last. The configs are kept in fields and returned by getters, so other code gets the
 * same instances the filters were built from.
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
import ru.elrinex.middleware.adm.client.data.properties.EpgAutoReplaceProperties;
import ru.elrinex.middleware.model.EpgAutoReplace;

public class EpgAutoReplaceGrid extends ImprovedGrid<EpgAutoReplace> {

    private ColumnConfig<EpgAutoReplace, Integer> idColumnConfig;
    private ColumnConfig<EpgAutoReplace, String> epgAutoReplaceGroupNameColumnConfig;
    private ColumnConfig<EpgAutoReplace, String> textSourceColumnConfig;
    private ColumnConfig<EpgAutoReplace, String> textReplacedColumnConfig;

    @Inject
    public EpgAutoReplaceGrid(AdmMessages messages, EpgAutoReplaceProperties epgAutoReplaceProperties, EpgAutoReplaceGroupProperties epgAutoReplaceGroupProperties) {
        // The key provider from the properties goes to the superclass before the builder is
        // created, because Java requires the super call first and the builder is then handed this
        // grid.
        super(epgAutoReplaceProperties.key());
        ImprovedGrid.Builder builder = new ImprovedGrid.Builder(this);

        this.idColumnConfig = builder.addIdColumn(epgAutoReplaceProperties.id());
        // The group column is typed String but is built from two accessors: the row's group
        // accessor and the group's name accessor. The name is therefore reached through the nested
        // group and not stored on the row itself.
        this.epgAutoReplaceGroupNameColumnConfig = builder.addColumn(
                messages.group(),
                200,
                epgAutoReplaceProperties.epgAutoReplaceGroup(),
                epgAutoReplaceGroupProperties.name()
        );
        this.textSourceColumnConfig = builder.addColumn(
                messages.epgAutoReplace_textSource(),
                100,
                epgAutoReplaceProperties.textSource()
        );
        this.textReplacedColumnConfig = builder.addColumn(
                messages.epgAutoReplace_textReplaced(),
                200,
                epgAutoReplaceProperties.textReplaced()
        );

        // The expanding column is identified by its property, not by the config object returned
        // above.
        builder.setAutoExpandColumn(epgAutoReplaceProperties.textSource());

        // Filters must come after the columns because each one reads its config's value provider.
        // IntegerPropertyEditor matches the Integer id type, which the NumericFilter type
        // parameters require.
        builder.addFilter(new NumericFilter<EpgAutoReplace, Integer>(idColumnConfig.getValueProvider(), new NumberPropertyEditor.IntegerPropertyEditor()));
        builder.addFilter(new StringFilter<EpgAutoReplace>(epgAutoReplaceGroupNameColumnConfig.getValueProvider()));
        builder.addFilter(new StringFilter<EpgAutoReplace>(textSourceColumnConfig.getValueProvider()));
        builder.addFilter(new StringFilter<EpgAutoReplace>(textReplacedColumnConfig.getValueProvider()));

        // apply runs last, after every column and filter has been added to the builder.
        builder.apply(this);
    }

    public ColumnConfig<EpgAutoReplace, Integer> getIdColumnConfig() {
        return idColumnConfig;
    }

    public ColumnConfig<EpgAutoReplace, String> getEpgAutoReplaceGroupNameColumnConfig() {
        return epgAutoReplaceGroupNameColumnConfig;
    }

    public ColumnConfig<EpgAutoReplace, String> getTextSourceColumnConfig() {
        return textSourceColumnConfig;
    }

    public ColumnConfig<EpgAutoReplace, String> getTextReplacedColumnConfig() {
        return textReplacedColumnConfig;
    }
}
