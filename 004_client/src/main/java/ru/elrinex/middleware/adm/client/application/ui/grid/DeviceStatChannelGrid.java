/*
 * Builds the admin grid of per-channel device statistics. The constructor declares each column on
 * an ImprovedGrid Builder bound to this grid, swaps in a localized date cell for every Date
 * column, registers filters from the columns' value providers, names the auto-expand column, and
 * finally applies the builder to the grid. The resulting column configs are assigned only in the
 * constructor and exposed through getters, so the grid is fully set up once injection returns.
 */
package ru.elrinex.middleware.adm.client.application.ui.grid;

import com.google.gwt.cell.client.DateCell;
import com.google.gwt.i18n.shared.DateTimeFormat;
import com.google.inject.Inject;
import com.sencha.gxt.widget.core.client.form.NumberPropertyEditor.IntegerPropertyEditor;
import com.sencha.gxt.widget.core.client.grid.ColumnConfig;
import com.sencha.gxt.widget.core.client.grid.filters.DateFilter;
import com.sencha.gxt.widget.core.client.grid.filters.NumericFilter;
import com.sencha.gxt.widget.core.client.grid.filters.StringFilter;

import java.util.Date;

import ru.elrinex.gxt.client.ui.grid.ImprovedGrid;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.data.properties.ChannelProperties;
import ru.elrinex.middleware.adm.client.data.properties.DeviceProperties;
import ru.elrinex.middleware.adm.client.data.properties.DeviceStatChannelProperties;
import ru.elrinex.middleware.model.DeviceStatChannel;

public class DeviceStatChannelGrid extends ImprovedGrid<DeviceStatChannel> {

	/**
	 * Column configs are stored so code outside the constructor can reach them through the
	 * getters. Each type argument (Integer, Date or String) matches the value that column reads
	 * from a DeviceStatChannel.
	 */
	private ColumnConfig<DeviceStatChannel, Integer> idColumnConfig;
	private ColumnConfig<DeviceStatChannel, Date> dateStartColumnConfig;
	private ColumnConfig<DeviceStatChannel, Date> dateEndColumnConfig;
	private ColumnConfig<DeviceStatChannel, Date> sessionStartColumnConfig;
	private ColumnConfig<DeviceStatChannel, Date> sessionEndColumnConfig;
	private ColumnConfig<DeviceStatChannel, Integer> videoFramesColumnConfig;
	private ColumnConfig<DeviceStatChannel, Integer> lostVideoFramesColumnConfig;
	private ColumnConfig<DeviceStatChannel, Integer> audioFramesColumnConfig;
	private ColumnConfig<DeviceStatChannel, Integer> lostAudioFramesColumnConfig;
	private ColumnConfig<DeviceStatChannel, Integer> demuxDiscontinuityColumnConfig;
	private ColumnConfig<DeviceStatChannel, Integer> demuxCorruptedColumnConfig;
	private ColumnConfig<DeviceStatChannel, Integer> netsolDropsColumnConfig;
	private ColumnConfig<DeviceStatChannel, Date> saveTimeColumnConfig;
	private ColumnConfig<DeviceStatChannel, String> channelNameColumnConfig;
	private ColumnConfig<DeviceStatChannel, String> deviceUniqIdColumnConfig;
	
	@Inject
	public DeviceStatChannelGrid(final AdmMessages messages, final DeviceStatChannelProperties properties, final ChannelProperties channelProperties, final DeviceProperties deviceProperties) {
		// Java requires the superclass call first. It passes the key provider from the injected
		// properties, so ImprovedGrid keys rows by it before any column exists.
		super(properties.key());
		
		// The builder is bound to this grid and collects column, filter and auto-expand settings.
		// The final apply(this) hands them over.
		Builder<DeviceStatChannel> builder = new Builder<DeviceStatChannel>(this);

		// The id column goes through addIdColumn, so unlike the others it takes no header text or
		// width here.
		this.idColumnConfig = builder.addIdColumn(properties.id());
		// Channel and device columns use a two-step path: the row's channel (or device) property,
		// then that object's displayName (or uniqueId). This yields a String column about the
		// referenced entity rather than the entity object itself.
		this.channelNameColumnConfig = builder.addColumn(messages.channel(), 200, properties.channel(), channelProperties.displayName());
		this.deviceUniqIdColumnConfig = builder.addColumn(messages.device(), 150, properties.device(), deviceProperties.uniqueId());
		this.dateStartColumnConfig = builder.addColumn(messages.deviceStatChannel_dateStart(), 130, properties.dateStart());
		// Replacing the default cell with a DateCell renders the Date through the pattern held in
		// the localized messages. Each of the five date columns builds its own DateCell from that
		// same message, so changing the message changes them all.
		this.dateStartColumnConfig.setCell(new DateCell(DateTimeFormat.getFormat(messages.dateTime_dateFormat())));
		this.dateEndColumnConfig = builder.addColumn(messages.deviceStatChannel_dateEnd(), 130, properties.dateEnd());
		this.dateEndColumnConfig.setCell(new DateCell(DateTimeFormat.getFormat(messages.dateTime_dateFormat())));
		this.sessionStartColumnConfig = builder.addColumn(messages.deviceStatChannel_sessionStart(), 130, properties.sessionStart());
		this.sessionStartColumnConfig.setCell(new DateCell(DateTimeFormat.getFormat(messages.dateTime_dateFormat())));
		this.sessionEndColumnConfig = builder.addColumn(messages.deviceStatChannel_sessionEnd(), 130, properties.sessionEnd());
		this.sessionEndColumnConfig.setCell(new DateCell(DateTimeFormat.getFormat(messages.dateTime_dateFormat())));
		// The seven counter columns are plain Integer columns, each with a width argument of 100,
		// and they keep the default cell.
		this.videoFramesColumnConfig = builder.addColumn(messages.deviceStatChannel_videoFrames(), 100, properties.videoFrames());
		this.lostVideoFramesColumnConfig = builder.addColumn(messages.deviceStatChannel_lostVideoFrames(), 100, properties.lostVideoFrames());
		this.audioFramesColumnConfig = builder.addColumn(messages.deviceStatChannel_audioFrames(), 100, properties.audioFrames());
		this.lostAudioFramesColumnConfig = builder.addColumn(messages.deviceStatChannel_lostAudioFrames(), 100, properties.lostAudioFrames());
		this.demuxDiscontinuityColumnConfig = builder.addColumn(messages.deviceStatChannel_demuxDiscontinuity(), 100, properties.demuxDiscontinuity());
		this.demuxCorruptedColumnConfig = builder.addColumn(messages.deviceStatChannel_demuxCorrupted(), 100, properties.demuxCorrupted());
		this.netsolDropsColumnConfig = builder.addColumn(messages.deviceStatChannel_netsolDrops(), 100, properties.netsolDrops());
		// saveTime is declared last among the columns and uses the same date pattern as the other
		// four date columns.
		this.saveTimeColumnConfig = builder.addColumn(messages.deviceStatChannel_saveTime(), 130, properties.saveTime());
		this.saveTimeColumnConfig.setCell(new DateCell(DateTimeFormat.getFormat(messages.dateTime_dateFormat())));
		
		// Each filter is built from its column's own value provider, so it tests the same value
		// the column reads. IntegerPropertyEditor turns the typed filter text into an Integer, so
		// comparisons are numeric: "greater than 9" keeps 10, which comparing the texts "10" and
		// "9" would drop.
		builder.addFilter(new NumericFilter<DeviceStatChannel, Integer>(this.idColumnConfig.getValueProvider(), new IntegerPropertyEditor()));
		// DateFilter works on the raw Date from the provider, not on the text the DateCell prints,
		// so the display pattern has no effect on which rows match.
		builder.addFilter(new DateFilter<DeviceStatChannel>(this.dateStartColumnConfig.getValueProvider()));
		builder.addFilter(new DateFilter<DeviceStatChannel>(this.dateEndColumnConfig.getValueProvider()));
		builder.addFilter(new DateFilter<DeviceStatChannel>(this.sessionStartColumnConfig.getValueProvider()));
		builder.addFilter(new DateFilter<DeviceStatChannel>(this.sessionEndColumnConfig.getValueProvider()));
		builder.addFilter(new NumericFilter<DeviceStatChannel, Integer>(this.videoFramesColumnConfig.getValueProvider(), new IntegerPropertyEditor()));
		builder.addFilter(new NumericFilter<DeviceStatChannel, Integer>(this.lostVideoFramesColumnConfig.getValueProvider(), new IntegerPropertyEditor()));
		builder.addFilter(new NumericFilter<DeviceStatChannel, Integer>(this.audioFramesColumnConfig.getValueProvider(), new IntegerPropertyEditor()));
		builder.addFilter(new NumericFilter<DeviceStatChannel, Integer>(this.lostAudioFramesColumnConfig.getValueProvider(), new IntegerPropertyEditor()));
		builder.addFilter(new NumericFilter<DeviceStatChannel, Integer>(this.demuxDiscontinuityColumnConfig.getValueProvider(), new IntegerPropertyEditor()));
		builder.addFilter(new NumericFilter<DeviceStatChannel, Integer>(this.netsolDropsColumnConfig.getValueProvider(), new IntegerPropertyEditor()));
		builder.addFilter(new DateFilter<DeviceStatChannel>(this.saveTimeColumnConfig.getValueProvider()));
		// The channel and device string filters read through the two-step providers built above,
		// so they match on the channel display name and the device unique id.
		builder.addFilter(new StringFilter<DeviceStatChannel>(this.channelNameColumnConfig.getValueProvider()));
		builder.addFilter(new StringFilter<DeviceStatChannel>(this.deviceUniqIdColumnConfig.getValueProvider()));

		// The auto-expand column is named by its value provider, not its config; here dateStart is
		// chosen to take the spare width.
		builder.setAutoExpandColumn(properties.dateStart());
		// apply(this) runs last, once every column, filter and the auto-expand choice has been
		// declared on the builder.
		builder.apply(this);
	}
	
	/**
	 * These getters return the configs assigned once in the constructor; no field is reassigned
	 * anywhere in this class.
	 */
	public ColumnConfig<DeviceStatChannel, Integer> getIdColumnConfig() {
		return idColumnConfig;
	}

	public ColumnConfig<DeviceStatChannel, Date> getDateStartColumnConfig() {
		return dateStartColumnConfig;
	}

	public ColumnConfig<DeviceStatChannel, Date> getDateEndColumnConfig() {
		return dateEndColumnConfig;
	}

	public ColumnConfig<DeviceStatChannel, Date> getSessionStartColumnConfig() {
		return sessionStartColumnConfig;
	}

	public ColumnConfig<DeviceStatChannel, Date> getSessionEndColumnConfig() {
		return sessionEndColumnConfig;
	}

	public ColumnConfig<DeviceStatChannel, Integer> getVideoFramesColumnConfig() {
		return videoFramesColumnConfig;
	}

	public ColumnConfig<DeviceStatChannel, Integer> getLostVideoFramesColumnConfig() {
		return lostVideoFramesColumnConfig;
	}

	public ColumnConfig<DeviceStatChannel, Integer> getAudioFramesColumnConfig() {
		return audioFramesColumnConfig;
	}

	public ColumnConfig<DeviceStatChannel, Integer> getLostAudioFramesColumnConfig() {
		return lostAudioFramesColumnConfig;
	}

	public ColumnConfig<DeviceStatChannel, Integer> getDemuxDiscontinuityColumnConfig() {
		return demuxDiscontinuityColumnConfig;
	}

	public ColumnConfig<DeviceStatChannel, Integer> getDemuxCorruptedColumnConfig() {
		return demuxCorruptedColumnConfig;
	}

	public ColumnConfig<DeviceStatChannel, Integer> getNetsolDropsColumnConfig() {
		return netsolDropsColumnConfig;
	}

	public ColumnConfig<DeviceStatChannel, Date> getSaveTimeColumnConfig() {
		return saveTimeColumnConfig;
	}

	public ColumnConfig<DeviceStatChannel, String> getChannelNameColumnConfig() {
		return channelNameColumnConfig;
	}

	public ColumnConfig<DeviceStatChannel, String> getDeviceUniqIdColumnConfig() {
		return deviceUniqIdColumnConfig;
	}
	
}
