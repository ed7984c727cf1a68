/*
 * Builds a GXT grid of CasServer rows showing id, name, auth key, remote address and enabled flag,
 * each with a matching filter. The injected constructor adds the columns to an ImprovedGrid
 * Builder and makes name the auto-expanding column. It then wraps each stored column's value
 * provider in a filter of the matching type and calls apply last. The getters return the stored
 * column configs unchanged.
 */
package ru.elrinex.middleware.adm.client.application.ui.grid;

import com.google.inject.Inject;
import com.sencha.gxt.widget.core.client.form.NumberPropertyEditor;
import com.sencha.gxt.widget.core.client.grid.ColumnConfig;
import com.sencha.gxt.widget.core.client.grid.filters.BooleanFilter;
import com.sencha.gxt.widget.core.client.grid.filters.NumericFilter;
import com.sencha.gxt.widget.core.client.grid.filters.StringFilter;

import ru.elrinex.gxt.client.ui.grid.ImprovedGrid;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.data.properties.CasServerProperties;
import ru.elrinex.middleware.model.CasServer;

/**
 * Информация о CAS-серверах
 */
public class CasServerGrid extends ImprovedGrid<CasServer> {

    private ColumnConfig<CasServer, Integer> idColumnConfig;
    private ColumnConfig<CasServer, String> nameColumnConfig;
    private ColumnConfig<CasServer, String> authKeyColumnConfig;
    private ColumnConfig<CasServer, String> remoteAddressColumnConfig;
    private ColumnConfig<CasServer, Boolean> enabledColumnConfig;

    /**
     * Inside, every column config must exist before a filter reads its value provider. apply is
     * called only after all columns and filters are on the builder.
     */
    @Inject
    public CasServerGrid(
            final AdmMessages messages,
            final CasServerProperties properties
    ) {
        // Rows are keyed through properties.key().
        super(properties.key());
        Builder builder = new Builder(this);
        idColumnConfig = builder.addIdColumn(properties.id());
        nameColumnConfig = builder.addColumn(messages.name(), 100, properties.name());
        authKeyColumnConfig = builder.addColumn(messages.cas_authkey(), 100, properties.authKey());
        remoteAddressColumnConfig = builder.addColumn(messages.cas_remoteAddress(), 100, properties.remoteAddress());
        // The enabled flag goes through the builder's addEnabledColumn rather than addColumn, with
        // width 15 against 100 for the text columns. Its Boolean values get the BooleanFilter
        // below.
        enabledColumnConfig = builder.addEnabledColumn(messages.cas_enabled(), 15, properties.enabled());
        // The auto-expand column is chosen by its name property, not by the config stored above.
        builder.setAutoExpandColumn(properties.name());
        builder.addFilter(new NumericFilter<>(idColumnConfig.getValueProvider(), new NumberPropertyEditor.IntegerPropertyEditor()));
        builder.addFilter(new StringFilter<>(nameColumnConfig.getValueProvider()));
        builder.addFilter(new StringFilter<>(authKeyColumnConfig.getValueProvider()));
        builder.addFilter(new StringFilter<>(remoteAddressColumnConfig.getValueProvider()));
        builder.addFilter(new BooleanFilter<>(enabledColumnConfig.getValueProvider()));
        builder.apply(this);
    }

    public ColumnConfig<CasServer, Integer> getIdColumnConfig() {
        return idColumnConfig;
    }

    public ColumnConfig<CasServer, String> getNameColumnConfig() {
        return nameColumnConfig;
    }

    public ColumnConfig<CasServer, String> getAuthKeyColumnConfig() {
        return authKeyColumnConfig;
    }

    public ColumnConfig<CasServer, String> getRemoteAddressColumnConfig() {
        return remoteAddressColumnConfig;
    }

    public ColumnConfig<CasServer, Boolean> getEnabledColumnConfig() {
        return enabledColumnConfig;
    }
}
