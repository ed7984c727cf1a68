/*
 * Builds an admin table of EpgSourceChannel rows with six columns: the id, the owning EPG source's
 * name, sourceChannelId, sourceChannelName, offsetMins and the date the row was added. The
 * constructor uses one ImprovedGrid.Builder to add the columns and replaces the date column's cell
 * with a formatted DateCell. It marks the sourceChannelName column to expand, adds one filter per
 * column that reads through each config's value provider, and calls apply last.
 * EpgSourceProperties is injected only to reach the name of the nested source.
 */
package ru.elrinex.middleware.adm.client.application.ui.grid;

import com.google.gwt.cell.client.DateCell;
import com.google.gwt.i18n.shared.DateTimeFormat;
import com.google.inject.Inject;
import com.sencha.gxt.widget.core.client.form.NumberPropertyEditor;
import com.sencha.gxt.widget.core.client.grid.ColumnConfig;
import com.sencha.gxt.widget.core.client.grid.filters.DateFilter;
import com.sencha.gxt.widget.core.client.grid.filters.NumericFilter;
import com.sencha.gxt.widget.core.client.grid.filters.StringFilter;

import java.util.Date;

import ru.elrinex.gxt.client.ui.grid.ImprovedGrid;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.data.properties.EpgSourceChannelProperties;
import ru.elrinex.middleware.adm.client.data.properties.EpgSourceProperties;
import ru.elrinex.middleware.model.EpgSourceChannel;

public class EpgSourceChannelGrid extends ImprovedGrid<EpgSourceChannel> {
    private ColumnConfig<EpgSourceChannel, Integer> idColumnConfig;
    private ColumnConfig<EpgSourceChannel, String> epgSourceNameColumnConfig;
    /**
     * sourceChannelId is held as a String, so it is filtered as text and a numeric range filter
     * cannot be applied to it.
     */
    private ColumnConfig<EpgSourceChannel, String> sourceChannelIdColumnConfig;
    private ColumnConfig<EpgSourceChannel, String> sourceChannelNameColumnConfig;
    private ColumnConfig<EpgSourceChannel, Integer> offsetMinsColumnConfig;
    private ColumnConfig<EpgSourceChannel, Date> dateAddedColumnConfig;

    @Inject
    public EpgSourceChannelGrid(AdmMessages messages, EpgSourceChannelProperties epgSourceChannelProperties,
                                EpgSourceProperties epgSourceProperties) {
        super(epgSourceChannelProperties.key());
        ImprovedGrid.Builder builder = new ImprovedGrid.Builder(this);

        this.idColumnConfig = builder.addIdColumn(epgSourceChannelProperties.id());
        // Built from the row's source accessor plus the source's epgSourceName accessor, giving a
        // String column for the nested source's name.
        this.epgSourceNameColumnConfig = builder.addColumn(
                messages.channel_epgSource(),
                100,
                epgSourceChannelProperties.source(),
                epgSourceProperties.epgSourceName()
        );
        this.sourceChannelIdColumnConfig = builder.addColumn(
                messages.epgSourceChannel_idChannel(),
                100,
                epgSourceChannelProperties.sourceChannelId()
        );
        this.sourceChannelNameColumnConfig = builder.addColumn(
                messages.name(),
                100,
                epgSourceChannelProperties.sourceChannelName()
        );
        this.offsetMinsColumnConfig = builder.addColumn(
                messages.offsetMin(),
                100,
                epgSourceChannelProperties.offsetMins()
        );
        this.dateAddedColumnConfig = builder.addColumn(
                messages.dateAdded(),
                130,
                epgSourceChannelProperties.dateAdded()
        );
        // Replaces the default cell so the Date is shown with the pattern from
        // dateTime_dateFormat, the same message the other grids here use.
        this.dateAddedColumnConfig.setCell(new DateCell(DateTimeFormat.getFormat(messages.dateTime_dateFormat())));

        // The expanding column is named by its property, not by the config stored above.
        builder.setAutoExpandColumn(epgSourceChannelProperties.sourceChannelName());

        builder.addFilter(new NumericFilter<EpgSourceChannel, Integer>(idColumnConfig.getValueProvider(), new NumberPropertyEditor.IntegerPropertyEditor()));
        builder.addFilter(new StringFilter<EpgSourceChannel>(epgSourceNameColumnConfig.getValueProvider()));
        builder.addFilter(new StringFilter<EpgSourceChannel>(sourceChannelIdColumnConfig.getValueProvider()));
        builder.addFilter(new StringFilter<EpgSourceChannel>(sourceChannelNameColumnConfig.getValueProvider()));
        // IntegerPropertyEditor turns the typed filter text into an Integer to match the
        // offsetMins column type. A mismatched editor would not compile against NumericFilter's
        // type parameters.
        builder.addFilter(new NumericFilter<EpgSourceChannel, Integer>(offsetMinsColumnConfig.getValueProvider(), new NumberPropertyEditor.IntegerPropertyEditor()));
        // The DateFilter works from the Date returned by the value provider, separate from the
        // DateCell formatting set above.
        builder.addFilter(new DateFilter<EpgSourceChannel>(dateAddedColumnConfig.getValueProvider()));

        // apply is called only once all columns and filters exist.
        builder.apply(this);
    }

    public ColumnConfig<EpgSourceChannel, Integer> getIdColumnConfig() {
        return idColumnConfig;
    }

    public ColumnConfig<EpgSourceChannel, String> getEpgSourceNameColumnConfig() {
        return epgSourceNameColumnConfig;
    }

    public ColumnConfig<EpgSourceChannel, String> getSourceChannelIdColumnConfig() {
        return sourceChannelIdColumnConfig;
    }

    public ColumnConfig<EpgSourceChannel, String> getSourceChannelNameColumnConfig() {
        return sourceChannelNameColumnConfig;
    }

    public ColumnConfig<EpgSourceChannel, Integer> getOffsetMinsColumnConfig() {
        return offsetMinsColumnConfig;
    }

    public ColumnConfig<EpgSourceChannel, Date> getDateAddedColumnConfig() {
        return dateAddedColumnConfig;
    }
}
