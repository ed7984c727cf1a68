/*
 * Builds an admin table of EpgSource rows with nine columns: id, type, name, URL, an active flag,
 * cacheSecs, lastOk, offsetMins and a comment. An ImprovedGrid.Builder receives the columns in
 * that order. The Boolean active flag is added through addEnabledColumn rather than addColumn, and
 * the lastOk date gets a formatted DateCell. The URL column is set to expand, a filter matching
 * each column's value type is registered for all nine, and apply closes the setup.
 */
package ru.elrinex.middleware.adm.client.application.ui.grid;

import com.google.gwt.cell.client.DateCell;
import com.google.gwt.i18n.shared.DateTimeFormat;
import com.google.inject.Inject;
import com.sencha.gxt.widget.core.client.form.NumberPropertyEditor;
import com.sencha.gxt.widget.core.client.grid.ColumnConfig;
import com.sencha.gxt.widget.core.client.grid.filters.BooleanFilter;
import com.sencha.gxt.widget.core.client.grid.filters.DateFilter;
import com.sencha.gxt.widget.core.client.grid.filters.NumericFilter;
import com.sencha.gxt.widget.core.client.grid.filters.StringFilter;

import java.util.Date;

import ru.elrinex.gxt.client.ui.grid.ImprovedGrid;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.data.properties.EpgSourceProperties;
import ru.elrinex.middleware.model.EpgSource;

public class EpgSourceGrid extends ImprovedGrid<EpgSource> {
    private ColumnConfig<EpgSource, Integer> idColumnConfig;
    private ColumnConfig<EpgSource, String> epgSourceTypeColumnConfig;
    private ColumnConfig<EpgSource, String> epgSourceNameColumnConfig;
    private ColumnConfig<EpgSource, String> epgSourceUrlColumnConfig;
    /**
     * This is the only Boolean column; it is created by addEnabledColumn and filtered with a
     * BooleanFilter.
     */
    private ColumnConfig<EpgSource, Boolean> activeColumnConfig;
    private ColumnConfig<EpgSource, String> epgSourceCommentColumnConfig;
    private ColumnConfig<EpgSource, Integer> cacheSecsColumnConfig;
    private ColumnConfig<EpgSource, Date> lastOkColumnConfig;
    /**
     * Declared last but added before the comment column, because the builder calls in the
     * constructor, not the field order, set when each column is added.
     */
    private ColumnConfig<EpgSource, Integer> offsetMinsColumnConfig;

    @Inject
    public EpgSourceGrid(AdmMessages messages, EpgSourceProperties epgSourceProperties) {
        super(epgSourceProperties.key());
        ImprovedGrid.Builder builder = new ImprovedGrid.Builder(this);

        this.idColumnConfig = builder.addIdColumn(epgSourceProperties.id());
        this.epgSourceTypeColumnConfig = builder.addColumn(
                messages.type(),
                40,
                epgSourceProperties.epgSourceType()
        );
        this.epgSourceNameColumnConfig = builder.addColumn(
                messages.name(),
                50,
                epgSourceProperties.epgSourceName()
        );
        this.epgSourceUrlColumnConfig = builder.addColumn(
                messages.url(),
                100,
                epgSourceProperties.epgSourceUrl()
        );
        // addEnabledColumn is used instead of addColumn for this Boolean property. It still
        // returns a ColumnConfig, so its value provider can feed the BooleanFilter below.
        this.activeColumnConfig = builder.addEnabledColumn(
                messages.active(),
                40,
                epgSourceProperties.active()
        );
        this.cacheSecsColumnConfig = builder.addColumn(
                messages.cache(),
                40,
                epgSourceProperties.cacheSecs()
        );
        // lastOk is a Date, so it gets both a DateCell for display and a DateFilter.
        this.lastOkColumnConfig = builder.addColumn(
                messages.epgSource_lastLoad(),
                50,
                epgSourceProperties.lastOk()
        );
        // The pattern comes from dateTime_dateFormat, the message shared with the date columns of
        // the other grids, so changing that message changes all of them.
        this.lastOkColumnConfig.setCell(new DateCell(DateTimeFormat.getFormat(messages.dateTime_dateFormat())));
        this.offsetMinsColumnConfig = builder.addColumn(
                messages.offsetMin(),
                40,
                epgSourceProperties.offsetMins()
        );
        // The comment column is added last, after offsetMins, although its filter is registered
        // earlier in the list below.
        this.epgSourceCommentColumnConfig = builder.addColumn(
                messages.comment(),
                100,
                epgSourceProperties.epgSourceComment()
        );

        // The URL column expands; it is named by property rather than through the
        // epgSourceUrlColumnConfig field.
        builder.setAutoExpandColumn(epgSourceProperties.epgSourceUrl());

        // Each filter type follows its column type. Integer columns get NumericFilter with
        // IntegerPropertyEditor, String columns get StringFilter, the Boolean column gets
        // BooleanFilter and the Date column gets DateFilter.
        builder.addFilter(new NumericFilter<EpgSource, Integer>(idColumnConfig.getValueProvider(), new NumberPropertyEditor.IntegerPropertyEditor()));
        builder.addFilter(new StringFilter<EpgSource>(epgSourceTypeColumnConfig.getValueProvider()));
        builder.addFilter(new StringFilter<EpgSource>(epgSourceNameColumnConfig.getValueProvider()));
        builder.addFilter(new StringFilter<EpgSource>(epgSourceUrlColumnConfig.getValueProvider()));
        builder.addFilter(new BooleanFilter<EpgSource>(activeColumnConfig.getValueProvider()));
        builder.addFilter(new StringFilter<EpgSource>(epgSourceCommentColumnConfig.getValueProvider()));
        builder.addFilter(new NumericFilter<EpgSource, Integer>(cacheSecsColumnConfig.getValueProvider(), new NumberPropertyEditor.IntegerPropertyEditor()));
        builder.addFilter(new DateFilter<EpgSource>(lastOkColumnConfig.getValueProvider()));
        builder.addFilter(new NumericFilter<EpgSource, Integer>(offsetMinsColumnConfig.getValueProvider(), new NumberPropertyEditor.IntegerPropertyEditor()));

        // apply is called once all nine columns and their filters have been added.
        builder.apply(this);
    }

    public ColumnConfig<EpgSource, Integer> getIdColumnConfig() {
        return idColumnConfig;
    }

    public ColumnConfig<EpgSource, String> getEpgSourceTypeColumnConfig() {
        return epgSourceTypeColumnConfig;
    }

    public ColumnConfig<EpgSource, String> getEpgSourceNameColumnConfig() {
        return epgSourceNameColumnConfig;
    }

    public ColumnConfig<EpgSource, String> getEpgSourceUrlColumnConfig() {
        return epgSourceUrlColumnConfig;
    }

    public ColumnConfig<EpgSource, Boolean> getActiveColumnConfig() {
        return activeColumnConfig;
    }

    public ColumnConfig<EpgSource, String> getEpgSourceCommentColumnConfig() {
        return epgSourceCommentColumnConfig;
    }

    public ColumnConfig<EpgSource, Integer> getCacheSecsColumnConfig() {
        return cacheSecsColumnConfig;
    }

    public ColumnConfig<EpgSource, Date> getLastOkColumnConfig() {
        return lastOkColumnConfig;
    }

    public ColumnConfig<EpgSource, Integer> getOffsetMinsColumnConfig() {
        return offsetMinsColumnConfig;
    }
}
