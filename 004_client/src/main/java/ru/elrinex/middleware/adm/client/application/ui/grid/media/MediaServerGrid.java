/*
 * Sets up a filterable grid of MediaServer rows with id, name and a Boolean device-compatibility
 * policy column. Columns are added first through an ImprovedGrid.Builder tied to this grid, and
 * their configs are kept in fields. Filters are then built from those configs' value providers,
 * and the builder is applied last. The getters return the same config objects that the constructor
 * created.
 */
package ru.elrinex.middleware.adm.client.application.ui.grid.media;

import com.google.inject.Inject;
import com.sencha.gxt.widget.core.client.form.NumberPropertyEditor;
import com.sencha.gxt.widget.core.client.grid.ColumnConfig;
import com.sencha.gxt.widget.core.client.grid.filters.BooleanFilter;
import com.sencha.gxt.widget.core.client.grid.filters.NumericFilter;
import com.sencha.gxt.widget.core.client.grid.filters.StringFilter;

import ru.elrinex.gxt.client.ui.grid.ImprovedGrid;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.data.properties.media.MediaServerProperties;
import ru.elrinex.middleware.model.media.MediaServer;

public class MediaServerGrid extends ImprovedGrid<MediaServer> {
    private ColumnConfig<MediaServer, Integer> idColumnConfig;
    private ColumnConfig<MediaServer, String> nameColumnConfig;
    private ColumnConfig<MediaServer, Boolean> deviceCompatibilityRestrictedPolicyColumnConfig;

    @Inject
    public MediaServerGrid(AdmMessages messages, MediaServerProperties properties) {
        super(properties.key());
        ImprovedGrid.Builder builder = new ImprovedGrid.Builder(this);
        idColumnConfig = builder.addIdColumn(properties.id());
        nameColumnConfig = builder.addColumn(messages.name(), 300, properties.name());
        // The value is a Boolean, so the filter for this column below is a BooleanFilter and not a
        // StringFilter.
        deviceCompatibilityRestrictedPolicyColumnConfig = builder.addColumn(messages.mediaServer_deviceCompatibilityRestrictedPolicy(), 300, properties.deviceCompatibilityRestrictedPolicy());
        // Each filter reads its column's value provider, so this block has to follow the addColumn
        // calls above.
        builder.addFilter(new NumericFilter(idColumnConfig.getValueProvider(), new NumberPropertyEditor.IntegerPropertyEditor()));
        builder.addFilter(new StringFilter(nameColumnConfig.getValueProvider()));
        builder.addFilter(new BooleanFilter(deviceCompatibilityRestrictedPolicyColumnConfig.getValueProvider()));
        // The name column, and not id, takes the leftover width. The builder is given the name
        // value provider for this.
        builder.setAutoExpandColumn(properties.name());
        builder.apply(this);
    }

    public ColumnConfig<MediaServer, Integer> getIdColumnConfig() {
        return idColumnConfig;
    }

    public ColumnConfig<MediaServer, String> getNameColumnConfig() {
        return nameColumnConfig;
    }

    public ColumnConfig<MediaServer, Boolean> getDeviceCompatibilityRestrictedPolicyColumnConfig() {
        return deviceCompatibilityRestrictedPolicyColumnConfig;
    }


}
