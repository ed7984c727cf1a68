/*
 * Sets up a MediaStreamType grid with id, media type and CAS config columns. The CAS config column
 * holds whole CasConfig objects and gets a custom cell that shows only their names. Only the id
 * column gets a filter. The builder is applied after all columns are configured, and the getters
 * return the stored configs.
 */
package ru.elrinex.middleware.adm.client.application.ui.grid.media;

import com.google.inject.Inject;
import com.sencha.gxt.widget.core.client.form.NumberPropertyEditor;
import com.sencha.gxt.widget.core.client.grid.ColumnConfig;
import com.sencha.gxt.widget.core.client.grid.filters.NumericFilter;

import ru.elrinex.gxt.client.ui.cell.SafeStringCell;
import ru.elrinex.gxt.client.ui.grid.ImprovedGrid;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.data.properties.media.MediaStreamTypeProperties;
import ru.elrinex.middleware.model.CasConfig;
import ru.elrinex.middleware.model.media.MediaServer;
import ru.elrinex.middleware.model.media.MediaStreamType;

public class MediaStreamTypeGrid extends ImprovedGrid<MediaStreamType> {
    private ColumnConfig<MediaStreamType, Integer> idColumnConfig;
    private ColumnConfig<MediaStreamType, MediaServer.MediaType> mediaTypeColumnConfig;
    private ColumnConfig<MediaStreamType, CasConfig> casConfigColumnConfig;

    @Inject
    public MediaStreamTypeGrid(AdmMessages messages,
                               MediaStreamTypeProperties properties) {
        super(properties.key());
        ImprovedGrid.Builder builder = new ImprovedGrid.Builder(this);
        idColumnConfig = builder.addIdColumn(properties.id());
        mediaTypeColumnConfig = builder.addColumn(messages.media_mediaType(), 200, properties.mediaType());
        // The column value is the CasConfig object itself and not one of its fields, so the
        // default cell would not show a name.
        casConfigColumnConfig = builder.addColumn(messages.casConfig(), 200, properties.casConfig());
        // The cell is set directly on the stored config. SafeStringCell renders the text that
        // CasConfig::getName returns for each row.
        casConfigColumnConfig.setCell(new SafeStringCell<>(CasConfig::getName));
        // This is the only filter. The media type and CAS config columns can't be filtered because
        // they hold non-string objects.
        builder.addFilter(new NumericFilter(idColumnConfig.getValueProvider(), new NumberPropertyEditor.IntegerPropertyEditor()));
        // The id column takes the spare width, although media type and CAS config have fixed
        // widths of 200.
        builder.setAutoExpandColumn(properties.id());
        builder.apply(this);
    }

    public ColumnConfig<MediaStreamType, Integer> getIdColumnConfig() {
        return idColumnConfig;
    }

    public ColumnConfig<MediaStreamType, MediaServer.MediaType> getMediaTypeColumnConfig() {
        return mediaTypeColumnConfig;
    }

    public ColumnConfig<MediaStreamType, CasConfig> getCasConfigColumnConfig() {
        return casConfigColumnConfig;
    }
}
