/*
 * Builds a GXT grid of ChannelTag rows with id, provider name, tag name and enabled columns. The
 * injected constructor adds the columns to an ImprovedGrid Builder, makes the tag name
 * auto-expanding, registers one numeric and two text filters, and applies the builder last.
 * Getters return the stored id, name and provider-name configs.
 */
package ru.elrinex.middleware.adm.client.application.ui.grid;

import com.google.inject.Inject;
import com.sencha.gxt.widget.core.client.form.NumberPropertyEditor;
import com.sencha.gxt.widget.core.client.grid.ColumnConfig;
import com.sencha.gxt.widget.core.client.grid.filters.NumericFilter;
import com.sencha.gxt.widget.core.client.grid.filters.StringFilter;

import ru.elrinex.gxt.client.ui.grid.ImprovedGrid;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.data.properties.ChannelTagProperties;
import ru.elrinex.middleware.adm.client.data.properties.ProviderProperties;
import ru.elrinex.middleware.model.ChannelTag;

public class ChannelTagGrid extends ImprovedGrid<ChannelTag> {

    private ColumnConfig<ChannelTag, Integer> idColumnConfig;
    private ColumnConfig<ChannelTag, String> nameColumnConfig;
    private ColumnConfig<ChannelTag, Boolean> enabledColumnConfig;
    private ColumnConfig<ChannelTag, String> providerNameColumnConfig;

    /**
     * Filters are built from the stored columns' value providers, so the columns must come first.
     * The enabled column gets no filter.
     */
    @Inject
    public ChannelTagGrid(
            final AdmMessages messages,
            final ChannelTagProperties channelTagProperties,
            final ProviderProperties providerProperties
    ) {
        super(channelTagProperties.key());
        Builder builder = new Builder(this);
        idColumnConfig = builder.addIdColumn(channelTagProperties.id());
        // Reads the tag's provider and then ProviderProperties.providerName(), which gives a
        // String column that the text filter below can match.
        providerNameColumnConfig = builder.addColumn(messages.provider(), 10, channelTagProperties.provider(), providerProperties.providerName());
        nameColumnConfig = builder.addColumn(messages.name(), 100, channelTagProperties.name());
        enabledColumnConfig = builder.addEnabledColumn(messages.enabled(), 50, channelTagProperties.enabled());
        builder.setAutoExpandColumn(channelTagProperties.name());
        builder.addFilter(new NumericFilter<>(idColumnConfig.getValueProvider(), new NumberPropertyEditor.IntegerPropertyEditor()));
        builder.addFilter(new StringFilter<>(providerNameColumnConfig.getValueProvider()));
        builder.addFilter(new StringFilter<>(nameColumnConfig.getValueProvider()));
        builder.apply(this);
    }

    public ColumnConfig<ChannelTag, Integer> getIdColumnConfig() {
        return idColumnConfig;
    }

    public ColumnConfig<ChannelTag, String> getNameColumnConfig() {
        return nameColumnConfig;
    }

    public ColumnConfig<ChannelTag, String> getProviderNameColumnConfig() {
        return providerNameColumnConfig;
    }

}
