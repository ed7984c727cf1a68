/*
 * Builds the GXT grid of Channel rows, with fourteen columns. The injected constructor receives
 * message texts, property accessors for Channel and for its type, age group and DVR server, the
 * image resource delegate and REST params. It adds the columns to an ImprovedGrid Builder, sets
 * cells where a value is an object or a flag, and hides the contract column. Filters are then
 * built from the stored columns' value providers, and the builder is applied last. The getters
 * return the stored configs unchanged.
 */
package ru.elrinex.middleware.adm.client.application.ui.grid;

import com.google.inject.Inject;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;
import com.sencha.gxt.widget.core.client.form.NumberPropertyEditor;
import com.sencha.gxt.widget.core.client.grid.ColumnConfig;
import com.sencha.gxt.widget.core.client.grid.filters.BooleanFilter;
import com.sencha.gxt.widget.core.client.grid.filters.NumericFilter;
import com.sencha.gxt.widget.core.client.grid.filters.StringFilter;

import ru.elrinex.gxt.client.ui.cell.BooleanCell;
import ru.elrinex.gxt.client.ui.cell.SafeStringCell;
import ru.elrinex.gxt.client.ui.grid.ImprovedGrid;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.application.ui.cell.ImageCell;
import ru.elrinex.middleware.adm.client.data.properties.AgeGroupProperties;
import ru.elrinex.middleware.adm.client.data.properties.ChannelProperties;
import ru.elrinex.middleware.adm.client.data.properties.ChannelTypeProperties;
import ru.elrinex.middleware.adm.client.data.properties.DvrServerProperties;
import ru.elrinex.middleware.adm.client.rest.RestParams;
import ru.elrinex.middleware.api.admin.resource.ImageResource;
import ru.elrinex.middleware.model.Channel;
import ru.elrinex.middleware.model.EpgSourceChannel;
import ru.elrinex.middleware.model.Image;

public class ChannelGrid extends ImprovedGrid<Channel> {

    private ColumnConfig<Channel, Integer> idColumnConfig;
    private ColumnConfig<Channel, Image> logoColumnConfig;
    private ColumnConfig<Channel, String> typeNameColumnConfig;
    private ColumnConfig<Channel, String> textNameColumnConfig;
    private ColumnConfig<Channel, EpgSourceChannel> epgSourceColumnConfig;
    private ColumnConfig<Channel, String> rightHolderContractNumberColumnConfig;
    private ColumnConfig<Channel, String> displayNameColumnConfig;
    private ColumnConfig<Channel, Boolean> enabledColumnConfig;
    private ColumnConfig<Channel, Integer> displayNumberColumnConfig;
    private ColumnConfig<Channel, String> ageGroupColumnConfig;
    private ColumnConfig<Channel, Boolean> needScrambleColumnConfig;
    private ColumnConfig<Channel, String> dvrServerColumnConfig;
    private ColumnConfig<Channel, Integer> timeShiftDepthColumnConfig;
    private ColumnConfig<Channel, String> urlColumnConfig;

    /**
     * Kept so that the logo column's ImageCell can be built with it.
     */
    private ResourceDelegate<ImageResource> imageResourceDelegate;

    /**
     * Columns are registered in the order of the builder calls below, not in the order of the
     * fields.
     */
    @Inject
    public ChannelGrid(
            final AdmMessages messages,
            final ChannelProperties channelProperties,
            final ChannelTypeProperties channelTypeProperties,
            final ResourceDelegate<ImageResource> imageResourceDelegate,
            final AgeGroupProperties ageGroupProperties,
            final DvrServerProperties dvrServerProperties,
            final RestParams params
    ) {
        super(channelProperties.key());
        // This must run before the logo cell is built, because that cell takes
        // this.imageResourceDelegate rather than the parameter; below it, the field would still be
        // null.
        this.imageResourceDelegate = imageResourceDelegate;

        Builder builder = new Builder(this);
        idColumnConfig = builder.addIdColumn(channelProperties.id());
        displayNumberColumnConfig = builder.addColumn(messages.number(), 25, channelProperties.displayNumber());
        displayNameColumnConfig = builder.addColumn(messages.name(), 100, channelProperties.displayName());
        logoColumnConfig = builder.addColumn(messages.logo(), 20, channelProperties.logo());
        // The logo column's Image values are drawn by ImageCell, which gets the delegate, the REST
        // params and the two 40 arguments as passed.
        logoColumnConfig.setCell(new ImageCell(this.imageResourceDelegate, params, 40, 40));
        textNameColumnConfig = builder.addColumn(messages.channel_systemName(), 100, channelProperties.textName());
        // The four-argument addColumn pairs a Channel property with a property of the related
        // object, here the ChannelType name, which gives a String column that the type filter can
        // match as text. The age group column (caption) and the DVR server column (name) use the
        // same form.
        typeNameColumnConfig = builder.addColumn(messages.type(), 25, channelProperties.type(), channelTypeProperties.name());
        ageGroupColumnConfig = builder.addColumn(messages.ageGroup(), 30, channelProperties.ageGroup(), ageGroupProperties.caption());
        epgSourceColumnConfig = builder.addColumn(messages.channel_epgSource(), 100, channelProperties.epgSourceChannel());
        // Shows the source channel name, a " - " separator and the EPG source name, so channel
        // News from source Guide reads News - Guide. This column gets no filter.
        epgSourceColumnConfig.setCell(new SafeStringCell<>((EpgSourceChannel epgSource) -> epgSource.getSourceChannelName() + " - " + epgSource.getSource().getEpgSourceName()));
        enabledColumnConfig = builder.addEnabledColumn(messages.enabled(), 25, channelProperties.enabled());
        // Unlike enabled, the scramble flag is added as a plain column and then given a
        // BooleanCell; it is filtered below by a BooleanFilter.
        needScrambleColumnConfig = builder.addColumn(messages.channel_encrypt(), 25, channelProperties.needScramble());
        needScrambleColumnConfig.setCell(new BooleanCell());
        dvrServerColumnConfig = builder.addColumn(messages.dvrServer(), 40, channelProperties.dvrServer(), dvrServerProperties.name());
        timeShiftDepthColumnConfig = builder.addColumn(messages.channel_timeShiftDepth(), 40, channelProperties.timeShiftDepth());
        urlColumnConfig = builder.addColumn(messages.url(), 100, channelProperties.url());
        // The contract number column is hidden at start, yet a StringFilter is still registered
        // for it.
        rightHolderContractNumberColumnConfig = builder.addColumn(messages.contract(), 100, channelProperties.rightholderContractNumber());
        rightHolderContractNumberColumnConfig.setHidden(true);
        // Display name is the auto-expanding column; the same call is repeated with the same
        // property just before apply.
        builder.setAutoExpandColumn(channelProperties.displayName());

        // Eleven filters are registered. Logo, EPG source and time-shift depth get none, while id
        // and display number use IntegerPropertyEditor for their numeric filters.
        builder.addFilter(new NumericFilter<>(idColumnConfig.getValueProvider(), new NumberPropertyEditor.IntegerPropertyEditor()));
        builder.addFilter(new StringFilter<>(typeNameColumnConfig.getValueProvider()));
        builder.addFilter(new StringFilter<>(textNameColumnConfig.getValueProvider()));
        builder.addFilter(new StringFilter<>(displayNameColumnConfig.getValueProvider()));
        builder.addFilter(new BooleanFilter<>(enabledColumnConfig.getValueProvider()));
        builder.addFilter(new BooleanFilter<>(needScrambleColumnConfig.getValueProvider()));
        builder.addFilter(new StringFilter<>(ageGroupColumnConfig.getValueProvider()));
        builder.addFilter(new StringFilter<>(dvrServerColumnConfig.getValueProvider()));
        builder.addFilter(new StringFilter<>(rightHolderContractNumberColumnConfig.getValueProvider()));
        builder.addFilter(new StringFilter<>(urlColumnConfig.getValueProvider()));
        builder.addFilter(new NumericFilter<>(displayNumberColumnConfig.getValueProvider(), new NumberPropertyEditor.IntegerPropertyEditor()));
        builder.setAutoExpandColumn(channelProperties.displayName());
        // Applied only after every column, cell, hide and filter above has been set on the builder
        // or its configs.
        builder.apply(this);
    }

    public ColumnConfig<Channel, Integer> getIdColumnConfig() {
        return idColumnConfig;
    }

    public ColumnConfig<Channel, Image> getLogoColumnConfig() {
        return logoColumnConfig;
    }

    public ColumnConfig<Channel, String> getTypeNameColumnConfig() {
        return typeNameColumnConfig;
    }

    public ColumnConfig<Channel, String> getTextNameColumnConfig() {
        return textNameColumnConfig;
    }

    public ColumnConfig<Channel, String> getRightHolderContractNumberColumnConfig() {
        return rightHolderContractNumberColumnConfig;
    }

    public ColumnConfig<Channel, String> getDisplayNameColumnConfig() {
        return displayNameColumnConfig;
    }

    public ColumnConfig<Channel, Boolean> getEnabledColumnConfig() {
        return enabledColumnConfig;
    }

    public ColumnConfig<Channel, EpgSourceChannel> getEpgSourceColumnConfig() {
        return epgSourceColumnConfig;
    }

    public ColumnConfig<Channel, Integer> getDisplayNumberColumnConfig() {
        return displayNumberColumnConfig;
    }

    public ColumnConfig<Channel, String> getAgeGroupColumnConfig() {
        return ageGroupColumnConfig;
    }

    public ColumnConfig<Channel, Boolean> getNeedScrambleColumnConfig() {
        return needScrambleColumnConfig;
    }

    public ColumnConfig<Channel, String> getDvrServerColumnConfig() {
        return dvrServerColumnConfig;
    }

    public ColumnConfig<Channel, Integer> getTimeShiftDepthColumnConfig() {
        return timeShiftDepthColumnConfig;
    }

    public ColumnConfig<Channel, String> getUrlColumnConfig() {
        return urlColumnConfig;
    }
}
