/*
 * Builds the grid for TvProtocol rows: an id column, a type column showing each TvProtocolType by
 * name(), and three URL columns for the server, M3U and EPG addresses. The id column gets a
 * numeric filter and the three URL columns get text filters. The server URL column is set to
 * auto-expand, and apply is called last.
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
import ru.elrinex.middleware.adm.client.data.properties.provisioning.TvProtocolProperties;
import ru.elrinex.middleware.model.provisioning.TvProtocol;
import ru.elrinex.middleware.model.provisioning.TvProtocolType;

public class TvProtocolGrid extends ImprovedGrid<TvProtocol> {

    private ColumnConfig<TvProtocol, Integer> idColumnConfig;
    /**
     * The only column here whose value is neither text nor a number, so it is the only one given a
     * custom cell.
     */
    private ColumnConfig<TvProtocol, TvProtocolType> typeColumnConfig;
    private ColumnConfig<TvProtocol, String> serverUrlColumnConfig;
    private ColumnConfig<TvProtocol, String> m3uUrlColumnConfig;
    private ColumnConfig<TvProtocol, String> epgUrlColumnConfig;

    @Inject
    public TvProtocolGrid(
            final AdmMessages msg,
            final TvProtocolProperties prop) {

        super(prop.hash());
        final ImprovedGrid.Builder builder = new ImprovedGrid.Builder(this);

        this.idColumnConfig = builder.addIdColumn(prop.id());
        this.typeColumnConfig = builder.addColumn(msg.type(), 20, prop.type());
        // Displays each TvProtocolType through name(). No filter is added for this column below.
        this.typeColumnConfig.setCell(new SafeStringCell<>(value -> value.name()));
        this.serverUrlColumnConfig = builder.addColumn(msg.serverUrl(), 20, prop.serverUrl());
        this.m3uUrlColumnConfig = builder.addColumn(msg.m3uUrl(), 20, prop.m3uUrl());
        this.epgUrlColumnConfig = builder.addColumn(msg.epgUrl(), 20, prop.epgUrl());
        // filters
        builder.addFilter(new NumericFilter<>(this.idColumnConfig.getValueProvider(), new NumberPropertyEditor.IntegerPropertyEditor()));
        builder.addFilter(new StringFilter<>(this.serverUrlColumnConfig.getValueProvider()));
        builder.addFilter(new StringFilter<>(this.m3uUrlColumnConfig.getValueProvider()));
        builder.addFilter(new StringFilter<>(this.epgUrlColumnConfig.getValueProvider()));
        // The auto-expand column is identified by the value provider prop.serverUrl(), the same
        // one used to add the server URL column. It is set before apply so the builder holds it
        // when apply runs.
        builder.setAutoExpandColumn(prop.serverUrl());

        // Must remain the final builder call.
        builder.apply(this);
    }

    public ColumnConfig<TvProtocol, Integer> getIdColumnConfig() {
        return this.idColumnConfig;
    }

    public ColumnConfig<TvProtocol, TvProtocolType> getTypeColumnConfig() {
        return this.typeColumnConfig;
    }

    public ColumnConfig<TvProtocol, String> getServerUrlColumnConfig() {
        return this.serverUrlColumnConfig;
    }

    public ColumnConfig<TvProtocol, String> getM3uUrlColumnConfig() {
        return this.m3uUrlColumnConfig;
    }

    public ColumnConfig<TvProtocol, String> getEpgUrlColumnConfig() {
        return this.epgUrlColumnConfig;
    }
}
