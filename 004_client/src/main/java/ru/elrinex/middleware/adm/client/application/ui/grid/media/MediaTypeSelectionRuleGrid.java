/*
 * Sets up a filterable grid of MediaTypeSelectionRule rows that shows id, device type, provider
 * network, CAS config, provider, media type and priority. Four of these columns take a value from
 * a related object by chaining the rule's provider with a provider on that object, which makes
 * them String columns. The constructor keeps each returned config in a field, builds filters from
 * the configs' value providers after all columns exist, and applies the builder last. Each getter
 * returns one of those stored configs.
 */
package ru.elrinex.middleware.adm.client.application.ui.grid.media;

import com.google.inject.Inject;
import com.sencha.gxt.widget.core.client.form.NumberPropertyEditor;
import com.sencha.gxt.widget.core.client.grid.ColumnConfig;
import com.sencha.gxt.widget.core.client.grid.filters.NumericFilter;
import com.sencha.gxt.widget.core.client.grid.filters.StringFilter;

import ru.elrinex.gxt.client.ui.grid.ImprovedGrid;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.data.properties.CasConfigProperties;
import ru.elrinex.middleware.adm.client.data.properties.DeviceTypeProperties;
import ru.elrinex.middleware.adm.client.data.properties.ProviderNetworkProperties;
import ru.elrinex.middleware.adm.client.data.properties.ProviderProperties;
import ru.elrinex.middleware.adm.client.data.properties.media.MediaTypeSelectionRuleProperties;
import ru.elrinex.middleware.model.media.MediaServer;
import ru.elrinex.middleware.model.media.MediaTypeSelectionRule;

public class MediaTypeSelectionRuleGrid extends ImprovedGrid<MediaTypeSelectionRule> {
    private ColumnConfig<MediaTypeSelectionRule, Integer> idColumnConfig;
    private ColumnConfig<MediaTypeSelectionRule, String> providerNameColumnConfig;
    private ColumnConfig<MediaTypeSelectionRule, String> deviceTypeColumnConfig;
    private ColumnConfig<MediaTypeSelectionRule, String> providerNetworkColumnConfig;
    private ColumnConfig<MediaTypeSelectionRule, String> casConfigColumnConfig;
    private ColumnConfig<MediaTypeSelectionRule, MediaServer.MediaType> mediaTypeColumnConfig;
    private ColumnConfig<MediaTypeSelectionRule, Integer> priorityColumnConfig;

    @Inject
    public MediaTypeSelectionRuleGrid(AdmMessages messages,
                                      MediaTypeSelectionRuleProperties properties,
                                      ProviderProperties providerProperties,
                                      DeviceTypeProperties deviceTypeProperties,
                                      ProviderNetworkProperties providerNetworkProperties,
                                      CasConfigProperties casConfigProperties) {
        super(properties.key());
        ImprovedGrid.Builder builder = new ImprovedGrid.Builder(this);
        idColumnConfig = builder.addIdColumn(properties.id());
        // Columns appear in the order of the addColumn calls (device type, network, CAS config,
        // provider), which differs from the order of the fields. The device type column is
        // narrower at 50.
        deviceTypeColumnConfig = builder.addColumn(messages.deviceType(), 50, properties.deviceType(), deviceTypeProperties.deviceType());
        providerNetworkColumnConfig = builder.addColumn(messages.providerNetwork(), 100, properties.providerNetwork(), providerNetworkProperties.network());
        casConfigColumnConfig = builder.addColumn(messages.casConfig(), 100, properties.casConfig(), casConfigProperties.name());
        // The provider column shows the provider's name through providerProperties.providerName(),
        // so its config is typed String even though the rule's property is a provider.
        providerNameColumnConfig = builder.addColumn(messages.provider(), 100, properties.provider(), providerProperties.providerName());
        // Media type is not chained. Its column holds the MediaServer.MediaType value directly,
        // and no filter is added for it below.
        mediaTypeColumnConfig = builder.addColumn(messages.media_mediaType(), 100, properties.mediaType());
        priorityColumnConfig = builder.addColumn(messages.priority(), 100, properties.priority());
        // Id and priority use numeric filters with an Integer editor, and the four chained name
        // columns use string filters. Every filter uses a value provider taken from an
        // already-built column.
        builder.addFilter(new NumericFilter(idColumnConfig.getValueProvider(), new NumberPropertyEditor.IntegerPropertyEditor()));
        builder.addFilter(new StringFilter(providerNameColumnConfig.getValueProvider()));
        builder.addFilter(new StringFilter(deviceTypeColumnConfig.getValueProvider()));
        builder.addFilter(new StringFilter(providerNetworkColumnConfig.getValueProvider()));
        builder.addFilter(new StringFilter(casConfigColumnConfig.getValueProvider()));
        // Priority is an Integer, so typed filter text is parsed as a whole number, for example 5,
        // and not matched as text.
        builder.addFilter(new NumericFilter(priorityColumnConfig.getValueProvider(), new NumberPropertyEditor.IntegerPropertyEditor()));
        // The id column gets the extra width even though it comes from addIdColumn and not
        // addColumn.
        builder.setAutoExpandColumn(properties.id());
        // This is called only after every column, filter and the auto-expand choice are
        // registered.
        builder.apply(this);
    }

    public ColumnConfig<MediaTypeSelectionRule, Integer> getIdColumnConfig() {
        return idColumnConfig;
    }

    public ColumnConfig<MediaTypeSelectionRule, String> getProviderNameColumnConfig() {
        return providerNameColumnConfig;
    }

    public ColumnConfig<MediaTypeSelectionRule, String> getDeviceTypeColumnConfig() {
        return deviceTypeColumnConfig;
    }

    public ColumnConfig<MediaTypeSelectionRule, String> getProviderNetworkColumnConfig() {
        return providerNetworkColumnConfig;
    }

    public ColumnConfig<MediaTypeSelectionRule, String> getCasConfigColumnConfig() {
        return casConfigColumnConfig;
    }

    public ColumnConfig<MediaTypeSelectionRule, MediaServer.MediaType> getMediaTypeColumnConfig() {
        return mediaTypeColumnConfig;
    }

    public ColumnConfig<MediaTypeSelectionRule, Integer> getPriorityColumnConfig() {
        return priorityColumnConfig;
    }
}
