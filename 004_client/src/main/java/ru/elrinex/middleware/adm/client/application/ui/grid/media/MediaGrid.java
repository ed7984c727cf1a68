/*
 * Sets up a filterable grid of Media rows with columns for id, resource id and media server name.
 * The constructor adds each column through an ImprovedGrid.Builder bound to this grid, keeps the
 * returned configs in fields, and builds one filter per column from those configs' value
 * providers, so columns have to exist before their filters. The getters return the stored configs.
 */
package ru.elrinex.middleware.adm.client.application.ui.grid.media;

import com.google.inject.Inject;
import com.sencha.gxt.widget.core.client.form.NumberPropertyEditor;
import com.sencha.gxt.widget.core.client.grid.ColumnConfig;
import com.sencha.gxt.widget.core.client.grid.filters.NumericFilter;
import com.sencha.gxt.widget.core.client.grid.filters.StringFilter;

import ru.elrinex.gxt.client.ui.grid.ImprovedGrid;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.data.properties.media.MediaProperties;
import ru.elrinex.middleware.adm.client.data.properties.media.MediaServerProperties;
import ru.elrinex.middleware.model.media.Media;

public class MediaGrid extends ImprovedGrid<Media> {
    private ColumnConfig<Media, Integer> idColumnConfig;
    private ColumnConfig<Media, String> resourceIdColumnConfig;
    private ColumnConfig<Media, String> mediaServerColumnConfig;

    @Inject
    public MediaGrid(AdmMessages messages,
                     MediaProperties properties,
                     MediaServerProperties mediaServerProperties) {
        // The super call receives the key provider that identifies each Media row.
        super(properties.key());
        ImprovedGrid.Builder builder = new ImprovedGrid.Builder(this);
        idColumnConfig = builder.addIdColumn(properties.id());
        resourceIdColumnConfig = builder.addColumn(messages.media_resourceId(), 300, properties.resourceId());
        // This chains the Media-to-server provider with the server's name provider, which is why
        // the config is typed String and can take a StringFilter.
        mediaServerColumnConfig = builder.addColumn(messages.media_mediaServer(), 300, properties.mediaServer(), mediaServerProperties.name());
        // The id filter parses typed input with an Integer editor, which matches the column's
        // Integer type.
        builder.addFilter(new NumericFilter(idColumnConfig.getValueProvider(), new NumberPropertyEditor.IntegerPropertyEditor()));
        builder.addFilter(new StringFilter(resourceIdColumnConfig.getValueProvider()));
        builder.addFilter(new StringFilter(mediaServerColumnConfig.getValueProvider()));
        builder.setAutoExpandColumn(properties.resourceId());
        // This call comes last, after every column, filter and the auto-expand column are
        // registered on the builder.
        builder.apply(this);
    }

    public ColumnConfig<Media, Integer> getIdColumnConfig() {
        return idColumnConfig;
    }

    public ColumnConfig<Media, String> getResourceIdColumnConfig() {
        return resourceIdColumnConfig;
    }

    public ColumnConfig<Media, String> getMediaServerColumnConfig() {
        return mediaServerColumnConfig;
    }

}
