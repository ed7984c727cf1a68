/*
 * Builds an admin table of FavoriteGroup rows with an id column and a favoriteName column. It uses
 * the same builder sequence as the other grids: the superclass key provider, then the columns, the
 * auto-expand choice, the filters, and apply. The name column expands and takes a text filter, and
 * both configs are kept for the getters.
 */
package ru.elrinex.middleware.adm.client.application.ui.grid;

import com.google.inject.Inject;
import com.sencha.gxt.widget.core.client.form.NumberPropertyEditor;
import com.sencha.gxt.widget.core.client.grid.ColumnConfig;
import com.sencha.gxt.widget.core.client.grid.filters.NumericFilter;
import com.sencha.gxt.widget.core.client.grid.filters.StringFilter;

import ru.elrinex.gxt.client.ui.grid.ImprovedGrid;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.data.properties.FavoriteGroupProperties;
import ru.elrinex.middleware.model.FavoriteGroup;

public class FavoriteGroupGrid extends ImprovedGrid<FavoriteGroup> {

    private ColumnConfig<FavoriteGroup, Integer> idColumnConfig;
    private ColumnConfig<FavoriteGroup, String> favoriteNameColumnConfig;

    @Inject
    public FavoriteGroupGrid(AdmMessages messages, FavoriteGroupProperties favoriteGroupProperties) {
        // The key provider must reach the superclass first, since Java requires the super call to
        // run before the builder can be given this grid.
        super(favoriteGroupProperties.key());
        ImprovedGrid.Builder builder = new ImprovedGrid.Builder(this);

        this.idColumnConfig = builder.addIdColumn(favoriteGroupProperties.id());
        this.favoriteNameColumnConfig = builder.addColumn(
                messages.name(),
                100,
                favoriteGroupProperties.favoriteName()
        );

        // The only column besides the id is chosen to expand, named by its property.
        builder.setAutoExpandColumn(favoriteGroupProperties.favoriteName());

        builder.addFilter(new NumericFilter<FavoriteGroup, Integer>(idColumnConfig.getValueProvider(), new NumberPropertyEditor.IntegerPropertyEditor()));
        builder.addFilter(new StringFilter<FavoriteGroup>(favoriteNameColumnConfig.getValueProvider()));

        // apply comes after both filters, and the filters come after the columns because they read
        // the configs created above.
        builder.apply(this);
    }

    public ColumnConfig<FavoriteGroup, Integer> getIdColumnConfig() {
        return idColumnConfig;
    }

    public ColumnConfig<FavoriteGroup, String> getFavoriteNameColumnConfig() {
        return favoriteNameColumnConfig;
    }
}
