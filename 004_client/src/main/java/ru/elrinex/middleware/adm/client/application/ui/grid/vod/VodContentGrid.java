/*
 * Builds the grid of video content: id, names, category, description, year, duration, age group,
 * an enabled flag and three external ids, twelve columns in all, each with a filter of matching
 * kind. Two columns come from a related object: the category column is fed by the content's
 * category property together with the category's name property, and the age-group column by the
 * age-group property together with its caption, so both are typed as text. Columns are added first
 * because each filter is made from a returned config's value provider, and apply runs last. The
 * description column takes up the spare width.
 */
package ru.elrinex.middleware.adm.client.application.ui.grid.vod;

import com.google.inject.Inject;
import com.sencha.gxt.widget.core.client.form.NumberPropertyEditor;
import com.sencha.gxt.widget.core.client.grid.ColumnConfig;
import com.sencha.gxt.widget.core.client.grid.filters.BooleanFilter;
import com.sencha.gxt.widget.core.client.grid.filters.NumericFilter;
import com.sencha.gxt.widget.core.client.grid.filters.StringFilter;

import ru.elrinex.gxt.client.ui.grid.ImprovedGrid;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.data.properties.AgeGroupProperties;
import ru.elrinex.middleware.adm.client.data.properties.vod.VodContentCategoryProperties;
import ru.elrinex.middleware.adm.client.data.properties.vod.VodContentProperties;
import ru.elrinex.middleware.model.vod.VodContent;

/**
 * Гридка видео контента
 */
public class VodContentGrid extends ImprovedGrid<VodContent>
{
    /**
     * The fields from here to the enabled flag follow the column order in the grid.
     */
    private ColumnConfig<VodContent, Integer> idColumnConfig;
    private ColumnConfig<VodContent, String> nameColumnConfig;
    private ColumnConfig<VodContent, String> originalNameColumnConfig;
    private ColumnConfig<VodContent, String> categoryNameColumnConfig;
    private ColumnConfig<VodContent, String> descriptionColumnConfig;
    private ColumnConfig<VodContent, Integer> yearColumnConfig;
    private ColumnConfig<VodContent, Integer> durationColumnConfig;
    private ColumnConfig<VodContent, String> ageGroupColumnConfig;
    private ColumnConfig<VodContent, Boolean> enabledColumnConfig;

    /**
     * The external-id columns come last in the grid.
     */
    private ColumnConfig<VodContent, Integer> kinopoiskIdColumnConfig;
    private ColumnConfig<VodContent, String> imdbIdColumnConfig;
    private ColumnConfig<VodContent, Integer> tmdbIdColumnConfig;

    @Inject
    public VodContentGrid(AdmMessages admMessages, VodContentProperties properties,
        AgeGroupProperties ageGroupProperties, VodContentCategoryProperties vodContentCategoryProperties)
    {
        // The key provider from VodContentProperties identifies the rows for the superclass.
        super(properties.key());

        Builder builder = new ImprovedGrid.Builder(this);

        idColumnConfig = builder.addIdColumn(properties.id());
        // These widths are only starting values; the description column absorbs the rest.
        nameColumnConfig = builder.addColumn(admMessages.name(), 100, properties.name());
        originalNameColumnConfig = builder.addColumn(admMessages.vodContent_originalName(), 100, properties.originalName());

        // Two value providers are passed: the content's category and the category's name, which
        // gives a text column.
        categoryNameColumnConfig = builder.addColumn(admMessages.category(), 50, properties.category(), vodContentCategoryProperties.name());

        descriptionColumnConfig = builder.addColumn(admMessages.description(), 200, properties.description());
        yearColumnConfig = builder.addColumn(admMessages.vodContent_year(), 50, properties.year());
        durationColumnConfig = builder.addColumn(admMessages.vodContent_duration(), 50, properties.duration());
        // Likewise the age group is shown through its caption, again as text.
        ageGroupColumnConfig = builder.addColumn(admMessages.ageGroup(), 50, properties.ageGroup(), ageGroupProperties.caption());
        // The enabled flag gets its own column type, and its config is typed as Boolean.
        enabledColumnConfig = builder.addEnabledColumn(admMessages.enabled(), 50, properties.enabled());

        kinopoiskIdColumnConfig = builder.addColumn(admMessages.kinopoiskId(), 70, properties.kinopoiskId());
        imdbIdColumnConfig = builder.addColumn(admMessages.imdbId(), 50, properties.imdbId());
        tmdbIdColumnConfig = builder.addColumn(admMessages.tmdbId(), 50, properties.tmdbId());

        // Description is the widest text and takes the spare width instead of name.
        builder.setAutoExpandColumn(properties.description());

        // Each filter matches its column's value type: integers for id, year, duration and the
        // Kinopoisk and TMDb ids; text for names, category, description, age group and IMDb id; a
        // yes/no filter for the enabled flag.
        builder.addFilter(new NumericFilter<>(idColumnConfig.getValueProvider(),
                new NumberPropertyEditor.IntegerPropertyEditor()));
        builder.addFilter(new StringFilter<>(nameColumnConfig.getValueProvider()));
        builder.addFilter(new StringFilter<>(originalNameColumnConfig.getValueProvider()));
        // Because the category column is typed as text, it gets a string filter on the name rather
        // than a numeric one.
        builder.addFilter(new StringFilter<>(categoryNameColumnConfig.getValueProvider()));
        builder.addFilter(new StringFilter<>(descriptionColumnConfig.getValueProvider()));
        builder.addFilter(new NumericFilter<>(yearColumnConfig.getValueProvider(),
                new NumberPropertyEditor.IntegerPropertyEditor()));
        builder.addFilter(new NumericFilter<>(durationColumnConfig.getValueProvider(),
                new NumberPropertyEditor.IntegerPropertyEditor()));
        builder.addFilter(new StringFilter<>(ageGroupColumnConfig.getValueProvider()));
        // The Boolean column takes a BooleanFilter, which offers a true or false choice.
        builder.addFilter(new BooleanFilter<>(enabledColumnConfig.getValueProvider()));
        builder.addFilter(new NumericFilter<>(kinopoiskIdColumnConfig.getValueProvider(),
                new NumberPropertyEditor.IntegerPropertyEditor()));
        builder.addFilter(new StringFilter<>(imdbIdColumnConfig.getValueProvider()));
        builder.addFilter(new NumericFilter<>(tmdbIdColumnConfig.getValueProvider(),
                new NumberPropertyEditor.IntegerPropertyEditor()));

        // Runs only once all twelve columns and their filters are on the builder.
        builder.apply(this);
    }

    public ColumnConfig<VodContent, Integer> getIdColumnConfig()
    {
        return idColumnConfig;
    }

    public ColumnConfig<VodContent, String> getNameColumnConfig()
    {
        return nameColumnConfig;
    }

    public ColumnConfig<VodContent, String> getOriginalNameColumnConfig()
    {
        return originalNameColumnConfig;
    }

    public ColumnConfig<VodContent, String> getCategoryNameColumnConfig()
    {
        return categoryNameColumnConfig;
    }

    public ColumnConfig<VodContent, String> getDescriptionColumnConfig()
    {
        return descriptionColumnConfig;
    }

    public ColumnConfig<VodContent, Integer> getYearColumnConfig()
    {
        return yearColumnConfig;
    }

    public ColumnConfig<VodContent, Integer> getDurationColumnConfig()
    {
        return durationColumnConfig;
    }

    public ColumnConfig<VodContent, String> getAgeGroupColumnConfig()
    {
        return ageGroupColumnConfig;
    }

    public ColumnConfig<VodContent, Boolean> getEnabledColumnConfig()
    {
        return enabledColumnConfig;
    }

    public ColumnConfig<VodContent, Integer> getKinopoiskIdColumnConfig()
    {
        return kinopoiskIdColumnConfig;
    }

    public ColumnConfig<VodContent, String> getImdbIdColumnConfig()
    {
        return imdbIdColumnConfig;
    }

    public ColumnConfig<VodContent, Integer> getTmdbIdColumnConfig()
    {
        return tmdbIdColumnConfig;
    }
}
