/*
 * Builds the grid for WebAppItem rows with ten columns: id, name, title, UI width, UI height, page
 * URL, API type, icon, background URL and proxy URL. The three Integer columns (id, width, height)
 * get numeric filters with IntegerPropertyEditor, the six String columns get text filters, and the
 * API type column gets none. All columns are added first, then the filters are registered, then
 * apply is called. Each ColumnConfig is stored in a field with a getter.
 */
package ru.elrinex.middleware.adm.client.application.ui.grid.provisioning;

import com.google.inject.Inject;
import com.sencha.gxt.widget.core.client.form.NumberPropertyEditor;
import com.sencha.gxt.widget.core.client.grid.ColumnConfig;
import com.sencha.gxt.widget.core.client.grid.filters.NumericFilter;
import com.sencha.gxt.widget.core.client.grid.filters.StringFilter;

import ru.elrinex.gxt.client.ui.grid.ImprovedGrid;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.data.properties.provisioning.WebAppItemProperties;
import ru.elrinex.middleware.model.provisioning.WebAppItem;
import ru.elrinex.middleware.model.provisioning.WebApplicationApiType;

public class WebAppItemGrid extends ImprovedGrid<WebAppItem> {

    private ColumnConfig<WebAppItem, Integer> idColumnConfig;
    private ColumnConfig<WebAppItem, String> nameColumnConfig;
    private ColumnConfig<WebAppItem, String> titleColumnConfig;
    /**
     * Integer columns, so their filters below are numeric filters rather than text filters.
     */
    private ColumnConfig<WebAppItem, Integer> uiWidthColumnConfig;
    private ColumnConfig<WebAppItem, Integer> uiHeightColumnConfig;
    private ColumnConfig<WebAppItem, String> pageUrlColumnConfig;
    /**
     * Holds a WebApplicationApiType object. No cell is set for it in the constructor, so it uses
     * whatever cell the builder assigns.
     */
    private ColumnConfig<WebAppItem, WebApplicationApiType> apiTypeColumnConfig;
    private ColumnConfig<WebAppItem, String> iconColumnConfig;
    private ColumnConfig<WebAppItem, String> backgroundUrlColumnConfig;
    private ColumnConfig<WebAppItem, String> proxyUrlColumnConfig;

    @Inject
    public WebAppItemGrid(
            final AdmMessages msg,
            final WebAppItemProperties prop) {

        super(prop.hash());
        final ImprovedGrid.Builder builder = new ImprovedGrid.Builder(this);

        // Every column added with addColumn here passes 20 as its numeric argument.
        this.idColumnConfig = builder.addIdColumn(prop.id());
        this.nameColumnConfig = builder.addColumn(msg.protocol(), 20, prop.name());
        this.titleColumnConfig = builder.addColumn(msg.provisioning_title(), 20, prop.title());
        this.uiWidthColumnConfig = builder.addColumn(msg.provisioning_uiWidth(), 20, prop.uiWidth());
        this.uiHeightColumnConfig = builder.addColumn(msg.provisioning_uiHeight(), 20, prop.uiHeight());
        this.pageUrlColumnConfig = builder.addColumn(msg.provisioning_pageUrl(), 20, prop.pageUrl());
        this.apiTypeColumnConfig = builder.addColumn(msg.provisioning_apiType(), 20, prop.apiType());
        this.iconColumnConfig = builder.addColumn(msg.provisioning_icon(), 20, prop.icon());
        this.backgroundUrlColumnConfig = builder.addColumn(msg.provisioning_backgroundUrl(), 20, prop.backgroundUrl());
        this.proxyUrlColumnConfig = builder.addColumn(msg.provisioning_proxyUrl(), 20, prop.proxyUrl());

        // filters
        builder.addFilter(new NumericFilter<>(this.idColumnConfig.getValueProvider(), new NumberPropertyEditor.IntegerPropertyEditor()));
        builder.addFilter(new StringFilter<>(this.nameColumnConfig.getValueProvider()));
        builder.addFilter(new StringFilter<>(this.titleColumnConfig.getValueProvider()));
        // Width and height are numbers, so NumericFilter compares values rather than matching
        // text.
        builder.addFilter(new NumericFilter<>(this.uiWidthColumnConfig.getValueProvider(), new NumberPropertyEditor.IntegerPropertyEditor()));
        builder.addFilter(new NumericFilter<>(this.uiHeightColumnConfig.getValueProvider(), new NumberPropertyEditor.IntegerPropertyEditor()));
        builder.addFilter(new StringFilter<>(this.pageUrlColumnConfig.getValueProvider()));
        // The apiType column, which sits between pageUrl and icon, is skipped here and so has no
        // filter.
        builder.addFilter(new StringFilter<>(this.iconColumnConfig.getValueProvider()));
        builder.addFilter(new StringFilter<>(this.backgroundUrlColumnConfig.getValueProvider()));
        builder.addFilter(new StringFilter<>(this.proxyUrlColumnConfig.getValueProvider()));

        // Kept after every column and filter so that all of them are registered when it runs.
        builder.apply(this);
    }

    /**
     * Each getter returns the stored instance itself, so a caller's change to it, such as hiding
     * the column, applies to this grid.
     */
    public ColumnConfig<WebAppItem, Integer> getIdColumnConfig() {
        return this.idColumnConfig;
    }

    public ColumnConfig<WebAppItem, String> getNameColumnConfig() {
        return this.nameColumnConfig;
    }

    public ColumnConfig<WebAppItem, String> getTitleColumnConfig() {
        return this.titleColumnConfig;
    }

    public ColumnConfig<WebAppItem, Integer> getUiWidthColumnConfig() {
        return this.uiWidthColumnConfig;
    }

    public ColumnConfig<WebAppItem, Integer> getUiHeightColumnConfig() {
        return this.uiHeightColumnConfig;
    }

    public ColumnConfig<WebAppItem, String> getPageUrlColumnConfig() {
        return this.pageUrlColumnConfig;
    }

    /**
     * The API type column is the only one typed by something other than String or Integer.
     */
    public ColumnConfig<WebAppItem, WebApplicationApiType> getApiTypeColumnConfig() {
        return this.apiTypeColumnConfig;
    }

    public ColumnConfig<WebAppItem, String> getIconColumnConfig() {
        return this.iconColumnConfig;
    }

    public ColumnConfig<WebAppItem, String> getBackgroundUrlColumnConfig() {
        return this.backgroundUrlColumnConfig;
    }

    public ColumnConfig<WebAppItem, String> getProxyUrlColumnConfig() {
        return this.proxyUrlColumnConfig;
    }

}
