/*
 * Builds the grid of persons with columns for id, full name and three external ids, and gives
 * every one of these five columns a filter. The full-name column takes up any width left over. The
 * builder works on this grid: columns are added first, because each filter reads the value
 * provider of a column config returned by that step, and apply runs last. The column configs are
 * kept in fields and offered through getters, so other code can reach the same columns.
 */
package ru.elrinex.middleware.adm.client.application.ui.grid.vod;

import com.google.inject.Inject;
import com.sencha.gxt.widget.core.client.form.NumberPropertyEditor;
import com.sencha.gxt.widget.core.client.grid.ColumnConfig;
import com.sencha.gxt.widget.core.client.grid.filters.NumericFilter;
import com.sencha.gxt.widget.core.client.grid.filters.StringFilter;

import ru.elrinex.gxt.client.ui.grid.ImprovedGrid;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.data.properties.vod.PersonProperties;
import ru.elrinex.middleware.model.vod.Person;

/**
 * Гридка персон
 */
public class PersonGrid extends ImprovedGrid<Person>
{
    private ColumnConfig<Person, Integer> idColumnConfig;
    private ColumnConfig<Person, String> fullnameColumnConfig;
    private ColumnConfig<Person, Integer> kinopoiskIdColumnConfig;
    private ColumnConfig<Person, String> imdbIdColumnConfig;
    private ColumnConfig<Person, Integer> tmdbIdColumnConfig;

    @Inject
    public PersonGrid(AdmMessages admMessages, PersonProperties properties)
    {
        // The key provider from PersonProperties goes to the superclass before any column is
        // defined.
        super(properties.key());

        Builder builder = new ImprovedGrid.Builder(this);

        // Each returned config is kept, since the filters below and the getters need it.
        idColumnConfig = builder.addIdColumn(properties.id());
        // Every non-id column starts 200 wide.
        fullnameColumnConfig = builder.addColumn(admMessages.fullName(), 200, properties.fullname());
        kinopoiskIdColumnConfig = builder.addColumn(admMessages.kinopoiskId(), 200, properties.kinopoiskId());
        imdbIdColumnConfig = builder.addColumn(admMessages.imdbId(), 200, properties.imdbId());
        tmdbIdColumnConfig = builder.addColumn(admMessages.tmdbId(), 200, properties.tmdbId());

        // Full name absorbs the spare width, so the grid fills its container.
        builder.setAutoExpandColumn(properties.fullname());

        // The numeric id filter parses its input with an integer editor.
        builder.addFilter(new NumericFilter<>(idColumnConfig.getValueProvider(),
                new NumberPropertyEditor.IntegerPropertyEditor()));
        builder.addFilter(new StringFilter<>(fullnameColumnConfig.getValueProvider()));
        // The IMDb id is text and gets a string filter, while the Kinopoisk and TMDb ids are
        // integers and get numeric filters.
        builder.addFilter(new StringFilter<>(imdbIdColumnConfig.getValueProvider()));
        builder.addFilter(new NumericFilter<>(tmdbIdColumnConfig.getValueProvider(),
                new NumberPropertyEditor.IntegerPropertyEditor()));
        builder.addFilter(new NumericFilter<>(kinopoiskIdColumnConfig.getValueProvider(),
                new NumberPropertyEditor.IntegerPropertyEditor()));

        // Runs after all columns and filters are registered on the builder.
        builder.apply(this);
    }

    public ColumnConfig<Person, Integer> getIdColumnConfig()
    {
        return idColumnConfig;
    }

    public ColumnConfig<Person, String> getFullnameColumnConfig()
    {
        return fullnameColumnConfig;
    }

    public ColumnConfig<Person, Integer> getKinopoiskIdColumnConfig()
    {
        return kinopoiskIdColumnConfig;
    }

    public ColumnConfig<Person, Integer> getTmdbIdColumnConfig()
    {
        return tmdbIdColumnConfig;
    }

    public ColumnConfig<Person, String> getImdbIdColumnConfig()
    {
        return imdbIdColumnConfig;
    }
}
