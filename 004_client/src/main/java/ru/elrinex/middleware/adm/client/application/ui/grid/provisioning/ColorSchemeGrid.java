/*
 * Builds the administration grid for ColorScheme rows. The constructor passes prop.hash() to
 * ImprovedGrid and then uses an ImprovedGrid.Builder bound to this grid. That builder adds an id
 * column, a name column, five color columns and a hidden provider column, registers filters for
 * the id, name and color columns, and finally calls apply. Each ColumnConfig the builder returns
 * is kept in a field and exposed through a getter, so code that owns the grid can reach a column
 * after construction.
 */
package ru.elrinex.middleware.adm.client.application.ui.grid.provisioning;

import com.google.inject.Inject;
import com.sencha.gxt.widget.core.client.form.NumberPropertyEditor;
import com.sencha.gxt.widget.core.client.grid.ColumnConfig;
import com.sencha.gxt.widget.core.client.grid.filters.NumericFilter;
import com.sencha.gxt.widget.core.client.grid.filters.StringFilter;

import ru.elrinex.gxt.client.ui.cell.SafeStringCell;
import ru.elrinex.gxt.client.ui.grid.ImprovedGrid;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.data.properties.provisioning.ColorSchemeProperties;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.model.provisioning.ColorScheme;

public class ColorSchemeGrid extends ImprovedGrid<ColorScheme> {

    private ColumnConfig<ColorScheme, Integer> idColumnConfig;
    private ColumnConfig<ColorScheme, String> nameColumnConfig;
    
    /**
     * String-valued color columns; each one assigned in the constructor also gets a StringFilter
     * there and has a getter below.
     */
    private ColumnConfig<ColorScheme, String> mainColorColumnConfig;
    private ColumnConfig<ColorScheme, String> backgroundColorColumnConfig;
    private ColumnConfig<ColorScheme, String> contrastMainColorColumnConfig;
    private ColumnConfig<ColorScheme, String> contrastBackgroundColorColumnConfig;
    private ColumnConfig<ColorScheme, String> secondColorColumnConfig;
    private ColumnConfig<ColorScheme, String> onMainCasualColorColumnConfig;
    private ColumnConfig<ColorScheme, String> textOnMainCasualColorColumnConfig;
    private ColumnConfig<ColorScheme, String> textOnMainActiveColorColumnConfig;
    private ColumnConfig<ColorScheme, String> textOnMainDimmedColorColumnConfig;
    private ColumnConfig<ColorScheme, String> onBackgroundCasualColorColumnConfig;
    private ColumnConfig<ColorScheme, String> textOnBackgroundCasualColorColumnConfig;
    private ColumnConfig<ColorScheme, String> textOnBackgroundActiveColorColumnConfig;
    private ColumnConfig<ColorScheme, String> textOnBackgroundDimmedColorColumnConfig;
    private ColumnConfig<ColorScheme, String> wallpaperColorColumnConfig;
    private ColumnConfig<ColorScheme, String> fadeColorColumnConfig;
    private ColumnConfig<ColorScheme, String> additionalColorColumnConfig;
    private ColumnConfig<ColorScheme, String> extraBackgroundColorColumnConfig;
    private ColumnConfig<ColorScheme, String> bumperColorColumnConfig;
    private ColumnConfig<ColorScheme, String> headerColorColumnConfig;
    private ColumnConfig<ColorScheme, String> footerColorColumnConfig;
    private ColumnConfig<ColorScheme, String> popupColorColumnConfig;
    private ColumnConfig<ColorScheme, String> popupContrastColorColumnConfig;
    private ColumnConfig<ColorScheme, String> plateColorColumnConfig;
    private ColumnConfig<ColorScheme, String> plateContrastColorColumnConfig;
    private ColumnConfig<ColorScheme, String> selectorColorColumnConfig;
    private ColumnConfig<ColorScheme, String> emptyColorColumnConfig;
    private ColumnConfig<ColorScheme, String> inactiveColorColumnConfig;
    private ColumnConfig<ColorScheme, String> fullColorColumnConfig;
    private ColumnConfig<ColorScheme, String> buttonSelectedColorColumnConfig;
    private ColumnConfig<ColorScheme, String> buttonCasualColorColumnConfig;
    private ColumnConfig<ColorScheme, String> onButtonColorColumnConfig;

    /**
     * Typed by the Provider object itself rather than by a String, which is why the constructor
     * gives it a custom cell to render text.
     */
    private ColumnConfig<ColorScheme, Provider> providerColumnConfig;

    /**
     * Guice creates the grid and supplies the localized titles in msg and the property access
     * prop, whose value providers feed every column and filter.
     */
    @Inject
    public ColorSchemeGrid(
            final AdmMessages msg,
            final ColorSchemeProperties prop) {

        // The superclass is built from prop.hash() before anything else, because the builder on
        // the next line is given this already constructed grid.
        super(prop.hash());
        final ImprovedGrid.Builder gridBuilder = new ImprovedGrid.Builder(this);

        // addIdColumn takes no title. addColumn takes a localized title, the number 10 and a value
        // provider for each column.
        this.idColumnConfig = gridBuilder.addIdColumn(prop.id());
        this.nameColumnConfig = gridBuilder.addColumn(msg.provisioning_colorSchemeName(), 10, prop.name());
        // цвета
        this.mainColorColumnConfig = gridBuilder.addColumn(msg.provisioning_colorSchemeMainColor(), 10, prop.mainColor());
        this.backgroundColorColumnConfig = gridBuilder.addColumn(msg.provisioning_colorSchemeBackgroundColor(), 10, prop.backgroundColor());
        this.contrastMainColorColumnConfig = gridBuilder.addColumn(msg.provisioning_colorSchemeContrastMainColor(), 10, prop.contrastMainColor());
        this.contrastBackgroundColorColumnConfig = gridBuilder.addColumn(msg.provisioning_colorSchemeContrastBackgroundColor(), 10, prop.contrastBackgroundColor());
        this.secondColorColumnConfig = gridBuilder.addColumn(msg.provisioning_colorSchemeSecondColor(), 10, prop.secondColor());

        this.providerColumnConfig = gridBuilder.addColumn(msg.provider(), 10, prop.provider());
        // SafeStringCell is created here without a type argument, so the lambda receives an
        // untyped value and casts it to Provider to call getProviderName. A value of any other
        // type would fail with ClassCastException.
        this.providerColumnConfig.setCell(new SafeStringCell(value -> ((Provider) value).getProviderName()));
        // The column starts hidden, and no filter is added for it below. A caller can show it
        // again through getProviderColumnConfig.
        this.providerColumnConfig.setHidden(true);
        // filters
        gridBuilder.addFilter(new NumericFilter<>(this.idColumnConfig.getValueProvider(), new NumberPropertyEditor.IntegerPropertyEditor()));
        gridBuilder.addFilter(new StringFilter<>(this.nameColumnConfig.getValueProvider()));
        gridBuilder.addFilter(new StringFilter<>(this.mainColorColumnConfig.getValueProvider()));
        gridBuilder.addFilter(new StringFilter<>(this.backgroundColorColumnConfig.getValueProvider()));
        gridBuilder.addFilter(new StringFilter<>(this.contrastMainColorColumnConfig.getValueProvider()));
        gridBuilder.addFilter(new StringFilter<>(this.contrastBackgroundColorColumnConfig.getValueProvider()));
        gridBuilder.addFilter(new StringFilter<>(this.secondColorColumnConfig.getValueProvider()));

        // apply comes last so that every column and filter registered above is applied. New
        // addColumn or addFilter calls belong before this line.
        gridBuilder.apply(this);

    }

    /**
     * Returns the same ColumnConfig instance the builder produced, so settings the caller changes
     * on it act on this grid's column.
     */
    public ColumnConfig<ColorScheme, Integer> getIdColumnConfig() {
        return this.idColumnConfig;
    }

    public ColumnConfig<ColorScheme, String> getNameColumnConfig() {
        return this.nameColumnConfig;
    }

    public ColumnConfig<ColorScheme, String> getMainColorColumnConfig() {
        return this.mainColorColumnConfig;
    }

    public ColumnConfig<ColorScheme, String> getBackgroundColorColumnConfig() {
        return this.backgroundColorColumnConfig;
    }

    public ColumnConfig<ColorScheme, String> getContrastMainColorColumnConfig() {
        return this.contrastMainColorColumnConfig;
    }

    public ColumnConfig<ColorScheme, String> getContrastBackgroundColorColumnConfig() {
        return this.contrastBackgroundColorColumnConfig;
    }

    public ColumnConfig<ColorScheme, String> getSecondColorColumnConfig() {
        return this.secondColorColumnConfig;
    }

    /**
     * Gives callers the hidden provider column, for example to call setHidden(false) on it.
     */
    public ColumnConfig<ColorScheme, Provider> getProviderColumnConfig() {
        return this.providerColumnConfig;
    }

}
