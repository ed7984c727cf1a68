/*
 * Builds an admin table of EpgEvent rows: a Long id, start and stop dates, the channel's display
 * name, the age group caption, the title and a Boolean auto flag. The constructor adds the columns
 * through an ImprovedGrid.Builder in that order, which differs from the order the fields are
 * declared. It then swaps in custom cells for the date and Boolean columns, marks the channel
 * column to expand, registers one filter per column and finally calls apply. Channel and age group
 * are reached through nested objects, so two properties classes are injected besides the event's
 * own.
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

import ru.elrinex.gxt.client.ui.cell.BooleanCell;
import ru.elrinex.gxt.client.ui.grid.ImprovedGrid;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.data.properties.AgeGroupProperties;
import ru.elrinex.middleware.adm.client.data.properties.ChannelProperties;
import ru.elrinex.middleware.adm.client.data.properties.EpgEventProperties;
import ru.elrinex.middleware.model.EpgEvent;

public class EpgEventGrid extends ImprovedGrid<EpgEvent> {
    /**
     * The id is Long here, unlike the Integer ids in the neighbouring grids, which is why its
     * filter is built with LongPropertyEditor.
     */
    private ColumnConfig<EpgEvent, Long> idColumnConfig;
    private ColumnConfig<EpgEvent, String> channelDisplayNameColumnConfig;
    private ColumnConfig<EpgEvent, Date> startDateColumnConfig;
    private ColumnConfig<EpgEvent, Date> stopDateColumnConfig;
    private ColumnConfig<EpgEvent, String> ageGroupCaptionColumnConfig;
    private ColumnConfig<EpgEvent, String> titleColumnConfig;
    private ColumnConfig<EpgEvent, Boolean> autoColumnConfig;

    @Inject
    public EpgEventGrid(AdmMessages messages, EpgEventProperties epgEventProperties,
                        ChannelProperties channelProperties, AgeGroupProperties ageGroupProperties) {
        super(epgEventProperties.key());
        ImprovedGrid.Builder builder = new ImprovedGrid.Builder(this);

        this.idColumnConfig = builder.addIdColumn(epgEventProperties.id());
        this.startDateColumnConfig = builder.addColumn(
                messages.start(),
                60,
                epgEventProperties.start()
        );
        // setCell replaces the cell the builder gave the column. The display pattern is whatever
        // the dateTime_dateFormat message returns.
        this.startDateColumnConfig.setCell(new DateCell(DateTimeFormat.getFormat(messages.dateTime_dateFormat())));
        this.stopDateColumnConfig = builder.addColumn(
                messages.stop(),
                60,
                epgEventProperties.stop()
        );
        // The stop column gets its own DateCell built from the same message, so both date columns
        // are formatted alike.
        this.stopDateColumnConfig.setCell(new DateCell(DateTimeFormat.getFormat(messages.dateTime_dateFormat())));
        this.channelDisplayNameColumnConfig = builder.addColumn(
                messages.channel(),
                100,
                epgEventProperties.channel(),
                channelProperties.displayName()
        );
        // The caption is reached through the event's age group, so the column is String-typed and
        // takes a StringFilter even though the row holds a nested object.
        this.ageGroupCaptionColumnConfig = builder.addColumn(
                messages.ageGroup_Age(),
                15,
                epgEventProperties.ageGroup(),
                ageGroupProperties.caption()
        );
        this.titleColumnConfig = builder.addColumn(
                messages.title(),
                200,
                epgEventProperties.title()
        );
        this.autoColumnConfig = builder.addColumn(
                messages.epgEvent_auto(),
                15,
                epgEventProperties.auto()
        );
        // Boolean values are drawn by the project's BooleanCell instead of the cell the builder
        // assigned.
        autoColumnConfig.setCell(new BooleanCell());

        // The expanding column is named by the channel property, the first of the two accessors
        // that built the channel display name column.
        builder.setAutoExpandColumn(epgEventProperties.channel());

        // Filters are registered in a different order from the columns, and each is tied to its
        // column only through the value provider it receives. LongPropertyEditor parses the typed
        // filter value into a Long to match the id column.
        builder.addFilter(new NumericFilter<EpgEvent, Long>(idColumnConfig.getValueProvider(), new NumberPropertyEditor.LongPropertyEditor()));
        builder.addFilter(new StringFilter<EpgEvent>(channelDisplayNameColumnConfig.getValueProvider()));
        builder.addFilter(new DateFilter<EpgEvent>(startDateColumnConfig.getValueProvider()));
        builder.addFilter(new DateFilter<EpgEvent>(stopDateColumnConfig.getValueProvider()));
        builder.addFilter(new StringFilter<EpgEvent>(ageGroupCaptionColumnConfig.getValueProvider()));
        builder.addFilter(new StringFilter<EpgEvent>(titleColumnConfig.getValueProvider()));
        // The BooleanFilter reads the same Boolean provider whose values the BooleanCell column
        // displays.
        builder.addFilter(new BooleanFilter<EpgEvent>(autoColumnConfig.getValueProvider()));

        builder.apply(this);
    }

    public ColumnConfig<EpgEvent, Long> getIdColumnConfig() {
        return idColumnConfig;
    }

    public ColumnConfig<EpgEvent, String> getChannelDisplayNameColumnConfig() {
        return channelDisplayNameColumnConfig;
    }

    public ColumnConfig<EpgEvent, Date> getStartDateColumnConfig() {
        return startDateColumnConfig;
    }

    public ColumnConfig<EpgEvent, Date> getStopDateColumnConfig() {
        return stopDateColumnConfig;
    }

    public ColumnConfig<EpgEvent, String> getAgeGroupCaptionColumnConfig() {
        return ageGroupCaptionColumnConfig;
    }

    public ColumnConfig<EpgEvent, String> getTitleColumnConfig() {
        return titleColumnConfig;
    }

    public ColumnConfig<EpgEvent, Boolean> getAutoColumnConfig() {
        return autoColumnConfig;
    }
}
