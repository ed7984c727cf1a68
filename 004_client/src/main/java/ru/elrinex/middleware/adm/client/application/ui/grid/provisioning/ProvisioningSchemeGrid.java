/*
 * Builds the administration grid for ProvisioningScheme rows. The constructor creates one column
 * per scheme setting through an ImprovedGrid builder and starts most of those columns hidden. It
 * then attaches a typed GXT filter to each column holding a string, integer or boolean, names the
 * operator-name property as the auto-expand column, and finally applies the builder to this grid.
 * Each ColumnConfig is kept in a field typed by the row value it shows, and the getters return
 * those same instances. Column titles come from the injected AdmMessages and cell values from
 * value providers on the injected ProvisioningSchemeProperties. All setup runs once, inside the
 * constructor, in a fixed order: columns, hidden flags, filters, auto-expand, then apply.
 */
package ru.elrinex.middleware.adm.client.application.ui.grid.provisioning;

import com.google.inject.Inject;
import com.sencha.gxt.widget.core.client.form.NumberPropertyEditor;
import com.sencha.gxt.widget.core.client.grid.ColumnConfig;
import com.sencha.gxt.widget.core.client.grid.filters.BooleanFilter;
import com.sencha.gxt.widget.core.client.grid.filters.NumericFilter;
import com.sencha.gxt.widget.core.client.grid.filters.StringFilter;

import ru.elrinex.gxt.client.ui.grid.ImprovedGrid;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.data.properties.provisioning.ProvisioningSchemeProperties;
import ru.elrinex.middleware.model.Image;
import ru.elrinex.middleware.model.provisioning.DisplayAspect;
import ru.elrinex.middleware.model.provisioning.FormatHD;
import ru.elrinex.middleware.model.provisioning.FormatSD;
import ru.elrinex.middleware.model.provisioning.ProvisioningScheme;
import ru.elrinex.middleware.model.provisioning.TvProtocolType;
import ru.elrinex.middleware.model.provisioning.TvStreamType;
import ru.elrinex.middleware.model.provisioning.UiPadding;

/**
 * Grid over ProvisioningScheme rows. All column and filter setup happens in the constructor, so an
 * instance is fully configured once injection finishes, and the class exposes no further setup
 * methods.
 */
public class ProvisioningSchemeGrid
    extends ImprovedGrid<ProvisioningScheme>
{
	/**
	 * The second type argument of each field is the value its column reads from a row, and it
	 * decides which filter the constructor can attach. In the constructor, Integer columns get a
	 * NumericFilter, String columns a StringFilter, and Boolean columns a BooleanFilter.
	 */
	private ColumnConfig<ProvisioningScheme, Integer> idColumnConfig;
	private ColumnConfig<ProvisioningScheme, Integer> reloadColumnConfig;
	private ColumnConfig<ProvisioningScheme, String> nameColumnConfig;
	private ColumnConfig<ProvisioningScheme, String> tr69ServerUrlColumnConfig;
	private ColumnConfig<ProvisioningScheme, String> tr69ServerUserColumnConfig;
	private ColumnConfig<ProvisioningScheme, String> tr69ServerPasswordColumnConfig;
	private ColumnConfig<ProvisioningScheme, String> syslogHostNameColumnConfig;
	private ColumnConfig<ProvisioningScheme, String> statisticsServerUrlColumnConfig;
	private ColumnConfig<ProvisioningScheme, Integer> statisticsAccumPeriodColumnConfig;
	private ColumnConfig<ProvisioningScheme, Boolean> statisticsMediaEnabledColumnConfig;
	private ColumnConfig<ProvisioningScheme, Integer> statisticsNetworkPeriodColumnConfig;
	private ColumnConfig<ProvisioningScheme, String> provisionServerNameColumnConfig;
	private ColumnConfig<ProvisioningScheme, String> operatorNameColumnConfig;
	private ColumnConfig<ProvisioningScheme, String> tvAppNameColumnConfig;
	private ColumnConfig<ProvisioningScheme, String> tvAppIconColumnConfig;
	private ColumnConfig<ProvisioningScheme, String> timeTzColumnConfig;
	private ColumnConfig<ProvisioningScheme, String> timeNtpColumnConfig;
	/**
	 * Image-typed columns. None of the three filter kinds used in the constructor takes a value
	 * provider of Image, so these columns are shown but never filtered.
	 */
	private ColumnConfig<ProvisioningScheme, Image> logoColumnConfig;
	private ColumnConfig<ProvisioningScheme, Image> bootlogoColumnConfig;
	private ColumnConfig<ProvisioningScheme, Image> bannerColumnConfig;
	private ColumnConfig<ProvisioningScheme, String> updateServerNameColumnConfig;
	private ColumnConfig<ProvisioningScheme, Boolean> updateUpdateBackgroundColumnConfig;
	private ColumnConfig<ProvisioningScheme, Boolean> updateForceUpdateBackgroundColumnConfig;
	private ColumnConfig<ProvisioningScheme, Boolean> updateForceUpdateForceColumnConfig;
	private ColumnConfig<ProvisioningScheme, Boolean> updateUpdateForceColumnConfig;
	private ColumnConfig<ProvisioningScheme, Boolean> updateForceUpdatePeriodColumnConfig;
	private ColumnConfig<ProvisioningScheme, Integer> updateUpdatePeriodColumnConfig;
	private ColumnConfig<ProvisioningScheme, Boolean> enableTvColumnConfig;
	private ColumnConfig<ProvisioningScheme, Boolean> enableSettingsColumnConfig;
	private ColumnConfig<ProvisioningScheme, Boolean> enableAppsColumnConfig;
	private ColumnConfig<ProvisioningScheme, Boolean> enableMediaPlayerColumnConfig;
	private ColumnConfig<ProvisioningScheme, Boolean> enableDvrColumnConfig;
	private ColumnConfig<ProvisioningScheme, Boolean> enableCctvColumnConfig;
	private ColumnConfig<ProvisioningScheme, Boolean> enableVodColumnConfig;
	private ColumnConfig<ProvisioningScheme, Boolean> enableNavigatorColumnConfig;
	private ColumnConfig<ProvisioningScheme, Boolean> webAppsOverrideColumnConfig;
	/**
	 * Enum-typed stream and protocol columns. Like the image columns, they are left without a
	 * filter, because the string, numeric and boolean filters cannot take an enum value provider.
	 */
	private ColumnConfig<ProvisioningScheme, TvStreamType> tvStreamTypeColumnConfig;
	private ColumnConfig<ProvisioningScheme, String> tvStreamServerColumnConfig;
	private ColumnConfig<ProvisioningScheme, Integer> tvStreamTsBufferColumnConfig;
	private ColumnConfig<ProvisioningScheme, TvProtocolType> defaultProtocolTypeColumnConfig;
	private ColumnConfig<ProvisioningScheme, TvProtocolType> forceProtocolTypeColumnConfig;

	/**
	 * Security settings are declared as value columns, each followed by a Boolean counterpart
	 * whose name adds Force. securityPassword holds an Integer rather than a String, so its filter
	 * is numeric.
	 */
	private ColumnConfig<ProvisioningScheme, Boolean> securityEnabledColumnConfig;
	private ColumnConfig<ProvisioningScheme, Boolean> securityForceEnabledColumnConfig;
	private ColumnConfig<ProvisioningScheme, Integer> securityPasswordColumnConfig;
	private ColumnConfig<ProvisioningScheme, Boolean> securityForcePasswordColumnConfig;
	private ColumnConfig<ProvisioningScheme, Integer> securityAutolockTimeoutColumnConfig;
	private ColumnConfig<ProvisioningScheme, Boolean> securityForceAutolockTimeoutColumnConfig;
	private ColumnConfig<ProvisioningScheme, Boolean> securityChannelDefaultLockedColumnConfig;
	private ColumnConfig<ProvisioningScheme, Boolean> securityForceChannelDefaultLockedColumnConfig;
	private ColumnConfig<ProvisioningScheme, Boolean> securityChannelAdultLockedColumnConfig;
	private ColumnConfig<ProvisioningScheme, Boolean> securityForceChannelAdultLockedColumnConfig;
	private ColumnConfig<ProvisioningScheme, Integer> securityOperatorForcedAgeColumnConfig;
	private ColumnConfig<ProvisioningScheme, Boolean> securityForceOperatorForcedAgeColumnConfig;
	private ColumnConfig<ProvisioningScheme, String> securityDisabledAppsColumnConfig;
	private ColumnConfig<ProvisioningScheme, Boolean> securityForceDisabledAppsColumnConfig;

	/**
	 * Display settings mix the enum types FormatHD, FormatSD and DisplayAspect with Boolean and
	 * Integer values. The enum-typed columns are the ones that never receive a filter.
	 */
	private ColumnConfig<ProvisioningScheme, FormatHD> displayHdFormatColumnConfig;
	private ColumnConfig<ProvisioningScheme, Boolean> displayForceHdFormatColumnConfig;
	private ColumnConfig<ProvisioningScheme, Boolean> displayHdmiAutofrColumnConfig;
	private ColumnConfig<ProvisioningScheme, Boolean> displayForceHdmiAutofrColumnConfig;
	private ColumnConfig<ProvisioningScheme, FormatSD> displaySdFormatColumnConfig;
	private ColumnConfig<ProvisioningScheme, Boolean> displayForceSdFormatColumnConfig;
	private ColumnConfig<ProvisioningScheme, DisplayAspect> displayAspectColumnConfig;
	private ColumnConfig<ProvisioningScheme, Boolean> displayForceDisplayAspectColumnConfig;
	private ColumnConfig<ProvisioningScheme, Boolean> displayCecColumnConfig;
	private ColumnConfig<ProvisioningScheme, Boolean> displayForceCecColumnConfig;
	private ColumnConfig<ProvisioningScheme, Boolean> displaySyncStandbyColumnConfig;
	private ColumnConfig<ProvisioningScheme, Boolean> displayForceSyncStandbyColumnConfig;
	private ColumnConfig<ProvisioningScheme, Integer> autoStandbyTimeoutColumnConfig;
	private ColumnConfig<ProvisioningScheme, Boolean> forceAutoStandbyColumnConfig;

	/**
	 * Appearance settings are also declared in value and Force pairs. uiAlpha is an Integer and
	 * gets an integer NumericFilter, while the UiPadding enum column gets no filter.
	 */
	private ColumnConfig<ProvisioningScheme, Integer> appearanceUiAlphaColumnConfig;
	private ColumnConfig<ProvisioningScheme, Boolean> appearanceForceUiAlphaColumnConfig;
	private ColumnConfig<ProvisioningScheme, Boolean> appearanceAnimationEnabledColumnConfig;
	private ColumnConfig<ProvisioningScheme, Boolean> appearanceForceAnimationEnabledColumnConfig;
	private ColumnConfig<ProvisioningScheme, Boolean> appearanceListLoopedColumnConfig;
	private ColumnConfig<ProvisioningScheme, Boolean> appearanceForceListLoopedColumnConfig;
	private ColumnConfig<ProvisioningScheme, UiPadding> appearanceUiPaddingColumnConfig;
	private ColumnConfig<ProvisioningScheme, Boolean> appearanceForceUiPaddingColumnConfig;
	private ColumnConfig<ProvisioningScheme, Boolean> appearanceTvPreviewModeColumnConfig;
	private ColumnConfig<ProvisioningScheme, Boolean> appearanceForceTvPreviewModeColumnConfig;
	private ColumnConfig<ProvisioningScheme, Boolean> appearanceTvCursorModeColumnConfig;
	private ColumnConfig<ProvisioningScheme, Boolean> appearanceForceTvCursorModeColumnConfig;

	/**
	 * Colour-scheme columns: a Boolean override flag and two String scheme names. All three are
	 * built, hidden and given a filter in the constructor.
	 */
	private ColumnConfig<ProvisioningScheme, Boolean> colorSchemesOverrideColumnConfig;
	private ColumnConfig<ProvisioningScheme, String> defaultColorSchemeColumnConfig;
	private ColumnConfig<ProvisioningScheme, String> forcedColorSchemeColumnConfig;


	/**
	 * Constructor injection supplies both arguments. messages provides every column title, and
	 * properties provides the key and the value provider each column reads from a row.
	 */
	@Inject
	public ProvisioningSchemeGrid(AdmMessages messages, ProvisioningSchemeProperties properties)
	{
		// Java requires the superclass constructor to run first, so properties.key() is handed to
		// ImprovedGrid before any column exists. The builder below then works on this
		// already-constructed grid.
		super(properties.key());

		// One builder, given this grid, receives every column, filter and auto-expand call. The
		// constructor makes all of those calls before the final apply(this), so new columns and
		// filters belong in that same span.
		Builder builder = new ImprovedGrid.Builder(this);

		//Columns
		idColumnConfig = builder.addIdColumn(properties.id());
		// Each addColumn call takes a title from messages, a number and a value provider, and
		// returns the ColumnConfig stored in the field. The name column passes 20, while the
		// columns from reload onward pass 10.
		nameColumnConfig = builder.addColumn(messages.provisioning_name(), 20, properties.name());
		operatorNameColumnConfig = builder.addColumn(messages.provisioning_operatorName(), 20, properties.operatorName());
		timeTzColumnConfig = builder.addColumn(messages.provisioning_timeZone(), 10, properties.timeTz());
		timeNtpColumnConfig = builder.addColumn(messages.provisioning_ntpServer(), 10, properties.timeNtp());

		// From here on every column passes 10, and each field assigned from this line onward is
		// set hidden in the block below.
		reloadColumnConfig = builder.addColumn(messages.provisioning_reload(), 10, properties.reload());
		tr69ServerUrlColumnConfig = builder.addColumn(messages.provisioning_tr69ServerUrl(), 10, properties.tr69ServerUrl());
		tr69ServerUserColumnConfig = builder.addColumn(messages.provisioning_tr69ServerUser(), 10, properties.tr69ServerUser());
		tr69ServerPasswordColumnConfig = builder.addColumn(messages.provisioning_tr69ServerPassword(), 10, properties.tr69ServerPassword());
		syslogHostNameColumnConfig = builder.addColumn(messages.provisioning_syslogHostName(), 10, properties.syslogHostName());
		statisticsServerUrlColumnConfig = builder.addColumn(messages.provisioning_statisticsServerUrl(), 10, properties.statisticsServerUrl());
		// Statistics columns: two Integer periods around one Boolean flag. Each is later given the
		// filter matching its type, with the IntegerPropertyEditor on the two periods.
		statisticsAccumPeriodColumnConfig = builder.addColumn(messages.provisioning_statisticsAccumPeriod(), 10, properties.statisticsAccumPeriod());
		statisticsMediaEnabledColumnConfig = builder.addColumn(messages.provisioning_statisticsMediaEnabled(), 10, properties.statisticsMediaEnabled());
		statisticsNetworkPeriodColumnConfig = builder.addColumn(messages.provisioning_statisticsNetworkPeriod(), 10, properties.statisticsNetworkPeriod());
		provisionServerNameColumnConfig = builder.addColumn(messages.provisioning_provisionServerName(), 10, properties.provisionServerName());
		operatorNameColumnConfig = builder.addColumn(messages.provisioning_operatorName(), 10, properties.operatorName());
		tvAppNameColumnConfig = builder.addColumn(messages.provisioning_tvAppName(), 10, properties.tvAppName());
		tvAppIconColumnConfig = builder.addColumn(messages.provisioning_tvAppIcon(), 10, properties.tvAppIcon());
		timeTzColumnConfig = builder.addColumn(messages.provisioning_timeTz(), 10, properties.timeTz());
		timeNtpColumnConfig = builder.addColumn(messages.provisioning_timeNtp(), 10, properties.timeNtp());
		// The three Image columns are built and hidden like the rest but are left out of the
		// filter section entirely.
		logoColumnConfig = builder.addColumn(messages.provisioning_logo(), 10, properties.logo());
		bootlogoColumnConfig = builder.addColumn(messages.provisioning_bootlogo(), 10, properties.bootlogo());
		bannerColumnConfig = builder.addColumn(messages.provisioning_banner(), 10, properties.banner());
		updateServerNameColumnConfig = builder.addColumn(messages.provisioning_updateServerName(), 10, properties.updateServerName());
		// Update settings. The two Boolean flags and the Integer period here each get a filter
		// further down, next to the string filter for the update server name.
		updateUpdateBackgroundColumnConfig = builder.addColumn(messages.provisioning_updateUpdateBackground(), 10, properties.updateUpdateBackground());
		updateUpdateForceColumnConfig = builder.addColumn(messages.provisioning_updateUpdateForce(), 10, properties.updateUpdateForce());
		updateUpdatePeriodColumnConfig = builder.addColumn(messages.provisioning_updateUpdatePeriod(), 10, properties.updateUpdatePeriod());
		// The eight enable flags form one run of Boolean columns. Further down, each gets a
		// BooleanFilter in the same order: tv, settings, apps, media player, dvr, cctv, vod,
		// navigator.
		enableTvColumnConfig = builder.addColumn(messages.provisioning_enableTv(), 10, properties.enableTv());
		enableSettingsColumnConfig = builder.addColumn(messages.provisioning_enableSettings(), 10, properties.enableSettings());
		enableAppsColumnConfig = builder.addColumn(messages.provisioning_enableApps(), 10, properties.enableApps());
		enableMediaPlayerColumnConfig = builder.addColumn(messages.provisioning_enableMediaPlayer(), 10, properties.enableMediaPlayer());
		enableDvrColumnConfig = builder.addColumn(messages.provisioning_enableDvr(), 10, properties.enableDvr());
		enableCctvColumnConfig = builder.addColumn(messages.provisioning_enableCctv(), 10, properties.enableCctv());
		enableVodColumnConfig = builder.addColumn(messages.provisioning_enableVod(), 10, properties.enableVod());
		enableNavigatorColumnConfig = builder.addColumn(messages.provisioning_enableNavigator(), 10, properties.enableNavigator());
		webAppsOverrideColumnConfig = builder.addColumn(messages.provisioning_webAppsOverride(), 10, properties.webAppsOverride());
		// Of this group, tvStreamType and the two protocol columns carry enum values and get no
		// filter. The stream server string and the TsBuffer Integer between them are filterable.
		tvStreamTypeColumnConfig = builder.addColumn(messages.provisioning_tvStreamType(), 10, properties.tvStreamType());
		tvStreamServerColumnConfig = builder.addColumn(messages.provisioning_tvStreamServer(), 10, properties.tvStreamServer());
		tvStreamTsBufferColumnConfig = builder.addColumn(messages.provisioning_tvStreamTsBuffer(), 10, properties.tvStreamTsBuffer());
		defaultProtocolTypeColumnConfig = builder.addColumn(messages.provisioning_defaultProtocolType(), 10, properties.defaultProtocolType());
		forceProtocolTypeColumnConfig = builder.addColumn(messages.provisioning_forceProtocolType(), 10, properties.forceProtocolType());
		// Security value columns, running from the enabled flag to the disabled-apps string. Among
		// them, password, autolock timeout and forced age are Integers, and the two channel lock
		// flags are Booleans.
		securityEnabledColumnConfig = builder.addColumn(messages.provisioning_securityEnabled(), 10, properties.securityEnabled());
		securityPasswordColumnConfig = builder.addColumn(messages.provisioning_securityPassword(), 10, properties.securityPassword());
		securityAutolockTimeoutColumnConfig = builder.addColumn(messages.provisioning_securityAutolockTimeout(), 10, properties.securityAutolockTimeout());
		securityChannelDefaultLockedColumnConfig = builder.addColumn(messages.provisioning_securityChannelDefaultLocked(), 10, properties.securityChannelDefaultLocked());
		securityChannelAdultLockedColumnConfig = builder.addColumn(messages.provisioning_securityChannelAdultLocked(), 10, properties.securityChannelAdultLocked());
		securityOperatorForcedAgeColumnConfig = builder.addColumn(messages.provisioning_securityOperatorForcedAge(), 10, properties.securityOperatorForcedAge());
		securityDisabledAppsColumnConfig = builder.addColumn(messages.provisioning_securityDisabledApps(), 10, properties.securityDisabledApps());
		// Display columns. HD format, SD format and aspect are enums without filters, while the
		// HDMI, CEC, standby-sync, standby timeout and force-standby columns receive filters.
		displayHdFormatColumnConfig = builder.addColumn(messages.provisioning_displayHdFormat(), 10, properties.displayHdFormat());
		displayHdmiAutofrColumnConfig = builder.addColumn(messages.provisioning_displayHdmiAutofr(), 10, properties.displayHdmiAutofr());
		displaySdFormatColumnConfig = builder.addColumn(messages.provisioning_displaySdFormat(), 10, properties.displaySdFormat());
		displayAspectColumnConfig = builder.addColumn(messages.provisioning_displayAspect(), 10, properties.displayAspect());
		displayCecColumnConfig = builder.addColumn(messages.provisioning_displayCec(), 10, properties.displayCec());
		displaySyncStandbyColumnConfig = builder.addColumn(messages.provisioning_displaySyncStandby(), 10, properties.displaySyncStandby());
		autoStandbyTimeoutColumnConfig = builder.addColumn(messages.provisioning_autoStandbyTimeout(), 10, properties.autoStandbyTimeout());
		forceAutoStandbyColumnConfig = builder.addColumn(messages.provisioning_forceAutoStandby(), 10, properties.forceAutoStandby());
		// Appearance columns follow the same pattern: UiPadding is the only one here left without
		// a filter.
		appearanceUiAlphaColumnConfig = builder.addColumn(messages.provisioning_appearanceUiAlpha(), 10, properties.appearanceUiAlpha());
		appearanceAnimationEnabledColumnConfig = builder.addColumn(messages.provisioning_appearanceAnimationEnabled(), 10, properties.appearanceAnimationEnabled());
		appearanceListLoopedColumnConfig = builder.addColumn(messages.provisioning_appearanceListLooped(), 10, properties.appearanceListLooped());
		appearanceUiPaddingColumnConfig = builder.addColumn(messages.provisioning_appearanceUiPadding(), 10, properties.appearanceUiPadding());
		appearanceTvPreviewModeColumnConfig = builder.addColumn(messages.provisioning_appearanceTvPreviewMode(), 10, properties.appearanceTvPreviewMode());
		appearanceTvCursorModeColumnConfig = builder.addColumn(messages.provisioning_appearanceTvCursorMode(), 10, properties.appearanceTvCursorMode());
		// The last three columns cover the colour-scheme override flag and the default and forced
		// scheme names.
		colorSchemesOverrideColumnConfig = builder.addColumn(messages.provisioning_colorSchemesOverride(), 10, properties.colorSchemesOverride());
		defaultColorSchemeColumnConfig = builder.addColumn(messages.provisioning_defaultColorScheme(), 10, properties.defaultColorScheme());
		forcedColorSchemeColumnConfig = builder.addColumn(messages.provisioning_forcedColorScheme(), 10, properties.forcedColorScheme());

		//Hidden columns
		reloadColumnConfig.setHidden(true);
		// Together with the reload call just above, this block hides every column field assigned
		// from reload onward. idColumnConfig and nameColumnConfig are not hidden anywhere in the
		// constructor. setHidden acts on the ColumnConfig objects before the builder is applied.
		tr69ServerUrlColumnConfig.setHidden(true);
		tr69ServerUserColumnConfig.setHidden(true);
		tr69ServerPasswordColumnConfig.setHidden(true);
		syslogHostNameColumnConfig.setHidden(true);
		statisticsServerUrlColumnConfig.setHidden(true);
		statisticsAccumPeriodColumnConfig.setHidden(true);
		statisticsMediaEnabledColumnConfig.setHidden(true);
		statisticsNetworkPeriodColumnConfig.setHidden(true);
		provisionServerNameColumnConfig.setHidden(true);
		operatorNameColumnConfig.setHidden(true);
		tvAppNameColumnConfig.setHidden(true);
		tvAppIconColumnConfig.setHidden(true);
		timeTzColumnConfig.setHidden(true);
		timeNtpColumnConfig.setHidden(true);
		logoColumnConfig.setHidden(true);
		bootlogoColumnConfig.setHidden(true);
		bannerColumnConfig.setHidden(true);
		updateServerNameColumnConfig.setHidden(true);
		updateUpdateBackgroundColumnConfig.setHidden(true);
		updateUpdateForceColumnConfig.setHidden(true);
		updateUpdatePeriodColumnConfig.setHidden(true);
		enableTvColumnConfig.setHidden(true);
		enableSettingsColumnConfig.setHidden(true);
		enableAppsColumnConfig.setHidden(true);
		enableMediaPlayerColumnConfig.setHidden(true);
		enableDvrColumnConfig.setHidden(true);
		enableCctvColumnConfig.setHidden(true);
		enableVodColumnConfig.setHidden(true);
		enableNavigatorColumnConfig.setHidden(true);
		webAppsOverrideColumnConfig.setHidden(true);
		tvStreamTypeColumnConfig.setHidden(true);
		tvStreamServerColumnConfig.setHidden(true);
		tvStreamTsBufferColumnConfig.setHidden(true);
		defaultProtocolTypeColumnConfig.setHidden(true);
		forceProtocolTypeColumnConfig.setHidden(true);
		securityEnabledColumnConfig.setHidden(true);
		securityPasswordColumnConfig.setHidden(true);
		securityAutolockTimeoutColumnConfig.setHidden(true);
		securityChannelDefaultLockedColumnConfig.setHidden(true);
		securityChannelAdultLockedColumnConfig.setHidden(true);
		securityOperatorForcedAgeColumnConfig.setHidden(true);
		securityDisabledAppsColumnConfig.setHidden(true);
		displayHdFormatColumnConfig.setHidden(true);
		displayHdmiAutofrColumnConfig.setHidden(true);
		displaySdFormatColumnConfig.setHidden(true);
		displayAspectColumnConfig.setHidden(true);
		displayCecColumnConfig.setHidden(true);
		displaySyncStandbyColumnConfig.setHidden(true);
		autoStandbyTimeoutColumnConfig.setHidden(true);
		forceAutoStandbyColumnConfig.setHidden(true);
		appearanceUiAlphaColumnConfig.setHidden(true);
		appearanceAnimationEnabledColumnConfig.setHidden(true);
		appearanceListLoopedColumnConfig.setHidden(true);
		appearanceUiPaddingColumnConfig.setHidden(true);
		appearanceTvPreviewModeColumnConfig.setHidden(true);
		appearanceTvCursorModeColumnConfig.setHidden(true);
		colorSchemesOverrideColumnConfig.setHidden(true);
		defaultColorSchemeColumnConfig.setHidden(true);
		forcedColorSchemeColumnConfig.setHidden(true);

		//Filters
		builder.addFilter(
			new NumericFilter<>(idColumnConfig.getValueProvider(), new NumberPropertyEditor.IntegerPropertyEditor())
		);
		// Each filter reads the same value provider as its column, so the filter sees exactly the
		// value the cell shows. Integer filters, such as the id filter just above, also need an
		// IntegerPropertyEditor, which converts the text the user types into an Integer before
		// comparing it.
		builder.addFilter(new StringFilter<>(operatorNameColumnConfig.getValueProvider()));
		builder.addFilter(new StringFilter<>(nameColumnConfig.getValueProvider()));
		builder.addFilter(new StringFilter<>(timeTzColumnConfig.getValueProvider()));
		builder.addFilter(new StringFilter<>(timeNtpColumnConfig.getValueProvider()));
		// Numeric filters are built the same way for every Integer column. For example, if a user
		// types 30 into the reload filter, the editor turns it into the Integer 30, and rows are
		// kept or dropped by comparing their reload value against 30 with the chosen comparison.
		builder.addFilter(
			new NumericFilter<>(reloadColumnConfig.getValueProvider(), new NumberPropertyEditor.IntegerPropertyEditor())
		);
		builder.addFilter(new StringFilter<>(tr69ServerUrlColumnConfig.getValueProvider()));
		builder.addFilter(new StringFilter<>(tr69ServerUserColumnConfig.getValueProvider()));
		builder.addFilter(new StringFilter<>(tr69ServerPasswordColumnConfig.getValueProvider()));
		builder.addFilter(new StringFilter<>(syslogHostNameColumnConfig.getValueProvider()));
		// The statistics server URL is matched as plain text, like the other server and host-name
		// strings in this section.
		builder.addFilter(new StringFilter<>(statisticsServerUrlColumnConfig.getValueProvider()));
		builder.addFilter(
			new NumericFilter<>(statisticsAccumPeriodColumnConfig.getValueProvider(), new NumberPropertyEditor.IntegerPropertyEditor())
		);
		// BooleanFilter needs no property editor, because it only separates rows whose value is
		// true from rows whose value is false.
		builder.addFilter(new BooleanFilter<>(statisticsMediaEnabledColumnConfig.getValueProvider()));
		builder.addFilter(
			new NumericFilter<>(statisticsNetworkPeriodColumnConfig.getValueProvider(), new NumberPropertyEditor.IntegerPropertyEditor())
		);
		// String filters follow for the provisioning server, application name and application
		// icon, each reading its own column's provider.
		builder.addFilter(new StringFilter<>(provisionServerNameColumnConfig.getValueProvider()));
		builder.addFilter(new StringFilter<>(tvAppNameColumnConfig.getValueProvider()));
		builder.addFilter(new StringFilter<>(tvAppIconColumnConfig.getValueProvider()));
		builder.addFilter(new StringFilter<>(timeTzColumnConfig.getValueProvider()));
		builder.addFilter(new StringFilter<>(timeNtpColumnConfig.getValueProvider()));
		// Update filters mirror the update columns: a string for the server name, two booleans,
		// and an integer period using the IntegerPropertyEditor.
		builder.addFilter(new StringFilter<>(updateServerNameColumnConfig.getValueProvider()));
		builder.addFilter(new BooleanFilter<>(updateUpdateBackgroundColumnConfig.getValueProvider()));
		builder.addFilter(new BooleanFilter<>(updateUpdateForceColumnConfig.getValueProvider()));
		builder.addFilter(
			new NumericFilter<>(updateUpdatePeriodColumnConfig.getValueProvider(), new NumberPropertyEditor.IntegerPropertyEditor())
		);
		// Eight BooleanFilters, one per enable flag, followed by the web-apps override flag.
		builder.addFilter(new BooleanFilter<>(enableTvColumnConfig.getValueProvider()));
		builder.addFilter(new BooleanFilter<>(enableSettingsColumnConfig.getValueProvider()));
		builder.addFilter(new BooleanFilter<>(enableAppsColumnConfig.getValueProvider()));
		builder.addFilter(new BooleanFilter<>(enableMediaPlayerColumnConfig.getValueProvider()));
		builder.addFilter(new BooleanFilter<>(enableDvrColumnConfig.getValueProvider()));
		builder.addFilter(new BooleanFilter<>(enableCctvColumnConfig.getValueProvider()));
		builder.addFilter(new BooleanFilter<>(enableVodColumnConfig.getValueProvider()));
		builder.addFilter(new BooleanFilter<>(enableNavigatorColumnConfig.getValueProvider()));
		builder.addFilter(new BooleanFilter<>(webAppsOverrideColumnConfig.getValueProvider()));
		// No filter is added for tvStreamType or either protocol column. From that group, only the
		// stream server and TsBuffer can be filtered.
		builder.addFilter(new StringFilter<>(tvStreamServerColumnConfig.getValueProvider()));
		builder.addFilter(
			new NumericFilter<>(tvStreamTsBufferColumnConfig.getValueProvider(), new NumberPropertyEditor.IntegerPropertyEditor())
		);
		// Security filters. securityPassword is an Integer column, so it gets a NumericFilter with
		// the integer editor rather than a StringFilter.
		builder.addFilter(new BooleanFilter<>(securityEnabledColumnConfig.getValueProvider()));
		builder.addFilter(
			new NumericFilter<>(securityPasswordColumnConfig.getValueProvider(), new NumberPropertyEditor.IntegerPropertyEditor())
		);
		builder.addFilter(
			new NumericFilter<>(securityAutolockTimeoutColumnConfig.getValueProvider(), new NumberPropertyEditor.IntegerPropertyEditor())
		);
		// The two channel lock flags get BooleanFilters, and the forced age that follows is
		// numeric.
		builder.addFilter(new BooleanFilter<>(securityChannelDefaultLockedColumnConfig.getValueProvider()));
		builder.addFilter(new BooleanFilter<>(securityChannelAdultLockedColumnConfig.getValueProvider()));
		builder.addFilter(
			new NumericFilter<>(securityOperatorForcedAgeColumnConfig.getValueProvider(), new NumberPropertyEditor.IntegerPropertyEditor())
		);
		// The disabled-apps value is a single String, so it is matched as text with a
		// StringFilter.
		builder.addFilter(new StringFilter<>(securityDisabledAppsColumnConfig.getValueProvider()));
		// Display filters skip displayHdFormat, displaySdFormat and displayAspect, whose enum
		// values none of the filter kinds used here accept.
		builder.addFilter(new BooleanFilter<>(displayHdmiAutofrColumnConfig.getValueProvider()));
		builder.addFilter(new BooleanFilter<>(displayCecColumnConfig.getValueProvider()));
		builder.addFilter(new BooleanFilter<>(displaySyncStandbyColumnConfig.getValueProvider()));
		// The standby timeout is the only Integer display column, so it is the only display filter
		// using the integer editor.
		builder.addFilter(
			new NumericFilter<>(autoStandbyTimeoutColumnConfig.getValueProvider(), new NumberPropertyEditor.IntegerPropertyEditor())
		);
		builder.addFilter(new BooleanFilter<>(forceAutoStandbyColumnConfig.getValueProvider()));
		// appearanceUiAlpha is the only Integer appearance column and gets the integer
		// NumericFilter. The four Boolean appearance flags follow with BooleanFilters.
		builder.addFilter(
			new NumericFilter<>(appearanceUiAlphaColumnConfig.getValueProvider(), new NumberPropertyEditor.IntegerPropertyEditor())
		);
		builder.addFilter(new BooleanFilter<>(appearanceAnimationEnabledColumnConfig.getValueProvider()));
		builder.addFilter(new BooleanFilter<>(appearanceListLoopedColumnConfig.getValueProvider()));
		builder.addFilter(new BooleanFilter<>(appearanceTvPreviewModeColumnConfig.getValueProvider()));
		builder.addFilter(new BooleanFilter<>(appearanceTvCursorModeColumnConfig.getValueProvider()));
		// The colour-scheme filters close the list: one boolean for the override flag and plain
		// text matching for both scheme names.
		builder.addFilter(new BooleanFilter<>(colorSchemesOverrideColumnConfig.getValueProvider()));
		builder.addFilter(new StringFilter<>(defaultColorSchemeColumnConfig.getValueProvider()));
		builder.addFilter(new StringFilter<>(forcedColorSchemeColumnConfig.getValueProvider()));

		// The auto-expand column is identified by the operator-name property's value provider,
		// passed straight from properties, rather than by one of the ColumnConfig fields.
		builder.setAutoExpandColumn(properties.operatorName());

		// apply(this) is the last builder call. Every column, hidden flag and filter above is set
		// before it runs.
		builder.apply(this);
	}

	/**
	 * Returns the column created by addIdColumn. It is never hidden in the constructor and carries
	 * an integer NumericFilter.
	 */
	public ColumnConfig<ProvisioningScheme, Integer> getIdColumnConfig()
	{
		return idColumnConfig;
	}

	/**
	 * Returns the name column, added with 20 rather than 10. It is never hidden and carries a
	 * StringFilter.
	 */
	public ColumnConfig<ProvisioningScheme, String> getNameColumnConfig()
	{
		return nameColumnConfig;
	}

	/**
	 * Returns the reload column, which starts hidden and carries an integer NumericFilter.
	 */
	public ColumnConfig<ProvisioningScheme, Integer> getReloadColumnConfig()
	{
		return reloadColumnConfig;
	}

	/**
	 * Returns the TR-069 server URL column, which starts hidden and carries a StringFilter.
	 */
	public ColumnConfig<ProvisioningScheme, String> getTr69ServerUrlColumnConfig()
	{
		return tr69ServerUrlColumnConfig;
	}

	/**
	 * Returns the TR-069 user column, which starts hidden and is matched as text.
	 */
	public ColumnConfig<ProvisioningScheme, String> getTr69ServerUserColumnConfig()
	{
		return tr69ServerUserColumnConfig;
	}

	public ColumnConfig<ProvisioningScheme, String> getTr69ServerPasswordColumnConfig()
	{
		return tr69ServerPasswordColumnConfig;
	}

	/**
	 * Returns the syslog host-name column, which starts hidden and carries a StringFilter.
	 */
	public ColumnConfig<ProvisioningScheme, String> getSyslogHostNameColumnConfig()
	{
		return syslogHostNameColumnConfig;
	}

	public ColumnConfig<ProvisioningScheme, String> getStatisticsServerUrlColumnConfig()
	{
		return statisticsServerUrlColumnConfig;
	}

	/**
	 * Returns the statistics accumulation period column, which starts hidden and is filtered
	 * numerically with the integer editor.
	 */
	public ColumnConfig<ProvisioningScheme, Integer> getStatisticsAccumPeriodColumnConfig()
	{
		return statisticsAccumPeriodColumnConfig;
	}

	/**
	 * Returns the Boolean media-statistics column, which starts hidden and carries a
	 * BooleanFilter.
	 */
	public ColumnConfig<ProvisioningScheme, Boolean> getStatisticsMediaEnabledColumnConfig()
	{
		return statisticsMediaEnabledColumnConfig;
	}

	/**
	 * Returns the statistics network period column, which starts hidden and carries an integer
	 * NumericFilter.
	 */
	public ColumnConfig<ProvisioningScheme, Integer> getStatisticsNetworkPeriodColumnConfig()
	{
		return statisticsNetworkPeriodColumnConfig;
	}

	/**
	 * Returns the provisioning server-name column, which starts hidden and carries a StringFilter.
	 */
	public ColumnConfig<ProvisioningScheme, String> getProvisionServerNameColumnConfig()
	{
		return provisionServerNameColumnConfig;
	}

	public ColumnConfig<ProvisioningScheme, String> getOperatorNameColumnConfig()
	{
		return operatorNameColumnConfig;
	}

	/**
	 * Returns the TV application name column, which starts hidden and carries a StringFilter.
	 */
	public ColumnConfig<ProvisioningScheme, String> getTvAppNameColumnConfig()
	{
		return tvAppNameColumnConfig;
	}

	public ColumnConfig<ProvisioningScheme, String> getTvAppIconColumnConfig()
	{
		return tvAppIconColumnConfig;
	}

	public ColumnConfig<ProvisioningScheme, String> getTimeTzColumnConfig()
	{
		return timeTzColumnConfig;
	}

	public ColumnConfig<ProvisioningScheme, String> getTimeNtpColumnConfig()
	{
		return timeNtpColumnConfig;
	}

	/**
	 * Returns the logo column. It starts hidden and has no filter, since its value type is Image;
	 * the boot logo and banner getters below behave the same.
	 */
	public ColumnConfig<ProvisioningScheme, Image> getLogoColumnConfig()
	{
		return logoColumnConfig;
	}

	public ColumnConfig<ProvisioningScheme, Image> getBootlogoColumnConfig()
	{
		return bootlogoColumnConfig;
	}

	public ColumnConfig<ProvisioningScheme, Image> getBannerColumnConfig()
	{
		return bannerColumnConfig;
	}

	/**
	 * Returns the update server-name column, which starts hidden and carries a StringFilter.
	 */
	public ColumnConfig<ProvisioningScheme, String> getUpdateServerNameColumnConfig()
	{
		return updateServerNameColumnConfig;
	}

	public ColumnConfig<ProvisioningScheme, Boolean> getUpdateUpdateBackgroundColumnConfig()
	{
		return updateUpdateBackgroundColumnConfig;
	}

	public ColumnConfig<ProvisioningScheme, Boolean> getUpdateForceUpdateBackgroundColumnConfig()
	{
		return updateForceUpdateBackgroundColumnConfig;
	}

	public ColumnConfig<ProvisioningScheme, Boolean> getUpdateForceUpdateForceColumnConfig()
	{
		return updateForceUpdateForceColumnConfig;
	}

	public ColumnConfig<ProvisioningScheme, Boolean> getUpdateUpdateForceColumnConfig()
	{
		return updateUpdateForceColumnConfig;
	}

	public ColumnConfig<ProvisioningScheme, Boolean> getUpdateForceUpdatePeriodColumnConfig()
	{
		return updateForceUpdatePeriodColumnConfig;
	}

	/**
	 * Returns the update period column, which starts hidden and carries an integer NumericFilter.
	 */
	public ColumnConfig<ProvisioningScheme, Integer> getUpdateUpdatePeriodColumnConfig()
	{
		return updateUpdatePeriodColumnConfig;
	}

	/**
	 * The eight enable getters from here on each return a hidden Boolean column carrying a
	 * BooleanFilter.
	 */
	public ColumnConfig<ProvisioningScheme, Boolean> getEnableTvColumnConfig()
	{
		return enableTvColumnConfig;
	}

	public ColumnConfig<ProvisioningScheme, Boolean> getEnableSettingsColumnConfig()
	{
		return enableSettingsColumnConfig;
	}

	public ColumnConfig<ProvisioningScheme, Boolean> getEnableAppsColumnConfig()
	{
		return enableAppsColumnConfig;
	}

	public ColumnConfig<ProvisioningScheme, Boolean> getEnableMediaPlayerColumnConfig()
	{
		return enableMediaPlayerColumnConfig;
	}

	public ColumnConfig<ProvisioningScheme, Boolean> getEnableDvrColumnConfig()
	{
		return enableDvrColumnConfig;
	}

	public ColumnConfig<ProvisioningScheme, Boolean> getEnableCctvColumnConfig()
	{
		return enableCctvColumnConfig;
	}

	public ColumnConfig<ProvisioningScheme, Boolean> getEnableVodColumnConfig()
	{
		return enableVodColumnConfig;
	}

	public ColumnConfig<ProvisioningScheme, Boolean> getEnableNavigatorColumnConfig()
	{
		return enableNavigatorColumnConfig;
	}

	public ColumnConfig<ProvisioningScheme, Boolean> getWebAppsOverrideColumnConfig()
	{
		return webAppsOverrideColumnConfig;
	}

	/**
	 * Returns the enum-typed stream type column, which starts hidden and has no filter. The two
	 * protocol getters below behave the same.
	 */
	public ColumnConfig<ProvisioningScheme, TvStreamType> getTvStreamTypeColumnConfig()
	{
		return tvStreamTypeColumnConfig;
	}

	public ColumnConfig<ProvisioningScheme, String> getTvStreamServerColumnConfig()
	{
		return tvStreamServerColumnConfig;
	}

	/**
	 * Returns the TsBuffer column, which starts hidden and carries an integer NumericFilter.
	 */
	public ColumnConfig<ProvisioningScheme, Integer> getTvStreamTsBufferColumnConfig()
	{
		return tvStreamTsBufferColumnConfig;
	}

	public ColumnConfig<ProvisioningScheme, TvProtocolType> getDefaultProtocolTypeColumnConfig()
	{
		return defaultProtocolTypeColumnConfig;
	}

	public ColumnConfig<ProvisioningScheme, TvProtocolType> getForceProtocolTypeColumnConfig()
	{
		return forceProtocolTypeColumnConfig;
	}

	/**
	 * Returns the security-enabled column, which starts hidden and carries a BooleanFilter.
	 */
	public ColumnConfig<ProvisioningScheme, Boolean> getSecurityEnabledColumnConfig()
	{
		return securityEnabledColumnConfig;
	}

	public ColumnConfig<ProvisioningScheme, Boolean> getSecurityForceEnabledColumnConfig()
	{
		return securityForceEnabledColumnConfig;
	}

	/**
	 * Returns the security password column. It is typed Integer, starts hidden, and is filtered
	 * numerically, not as text.
	 */
	public ColumnConfig<ProvisioningScheme, Integer> getSecurityPasswordColumnConfig()
	{
		return securityPasswordColumnConfig;
	}

	public ColumnConfig<ProvisioningScheme, Boolean> getSecurityForcePasswordColumnConfig()
	{
		return securityForcePasswordColumnConfig;
	}

	public ColumnConfig<ProvisioningScheme, Integer> getSecurityAutolockTimeoutColumnConfig()
	{
		return securityAutolockTimeoutColumnConfig;
	}

	public ColumnConfig<ProvisioningScheme, Boolean> getSecurityForceAutolockTimeoutColumnConfig()
	{
		return securityForceAutolockTimeoutColumnConfig;
	}

	/**
	 * Returns the default channel-lock column, which starts hidden and carries a BooleanFilter.
	 */
	public ColumnConfig<ProvisioningScheme, Boolean> getSecurityChannelDefaultLockedColumnConfig()
	{
		return securityChannelDefaultLockedColumnConfig;
	}

	public ColumnConfig<ProvisioningScheme, Boolean> getSecurityForceChannelDefaultLockedColumnConfig()
	{
		return securityForceChannelDefaultLockedColumnConfig;
	}

	public ColumnConfig<ProvisioningScheme, Boolean> getSecurityChannelAdultLockedColumnConfig()
	{
		return securityChannelAdultLockedColumnConfig;
	}

	public ColumnConfig<ProvisioningScheme, Boolean> getSecurityForceChannelAdultLockedColumnConfig()
	{
		return securityForceChannelAdultLockedColumnConfig;
	}

	/**
	 * Returns the operator forced-age column, which starts hidden and carries an integer
	 * NumericFilter.
	 */
	public ColumnConfig<ProvisioningScheme, Integer> getSecurityOperatorForcedAgeColumnConfig()
	{
		return securityOperatorForcedAgeColumnConfig;
	}

	public ColumnConfig<ProvisioningScheme, Boolean> getSecurityForceOperatorForcedAgeColumnConfig()
	{
		return securityForceOperatorForcedAgeColumnConfig;
	}

	/**
	 * Returns the disabled-apps column, a single String value that starts hidden and carries a
	 * StringFilter.
	 */
	public ColumnConfig<ProvisioningScheme, String> getSecurityDisabledAppsColumnConfig()
	{
		return securityDisabledAppsColumnConfig;
	}

	public ColumnConfig<ProvisioningScheme, Boolean> getSecurityForceDisabledAppsColumnConfig()
	{
		return securityForceDisabledAppsColumnConfig;
	}

	/**
	 * Returns the HD format column. It is an enum column that starts hidden and has no filter, as
	 * do the SD format and aspect columns below.
	 */
	public ColumnConfig<ProvisioningScheme, FormatHD> getDisplayHdFormatColumnConfig()
	{
		return displayHdFormatColumnConfig;
	}

	public ColumnConfig<ProvisioningScheme, Boolean> getDisplayForceHdFormatColumnConfig()
	{
		return displayForceHdFormatColumnConfig;
	}

	public ColumnConfig<ProvisioningScheme, Boolean> getDisplayHdmiAutofrColumnConfig()
	{
		return displayHdmiAutofrColumnConfig;
	}

	public ColumnConfig<ProvisioningScheme, Boolean> getDisplayForceHdmiAutofrColumnConfig()
	{
		return displayForceHdmiAutofrColumnConfig;
	}

	public ColumnConfig<ProvisioningScheme, FormatSD> getDisplaySdFormatColumnConfig()
	{
		return displaySdFormatColumnConfig;
	}

	public ColumnConfig<ProvisioningScheme, Boolean> getDisplayForceSdFormatColumnConfig()
	{
		return displayForceSdFormatColumnConfig;
	}

	public ColumnConfig<ProvisioningScheme, DisplayAspect> getDisplayAspectColumnConfig()
	{
		return displayAspectColumnConfig;
	}

	public ColumnConfig<ProvisioningScheme, Boolean> getDisplayForceDisplayAspectColumnConfig()
	{
		return displayForceDisplayAspectColumnConfig;
	}

	/**
	 * Returns the CEC column, which starts hidden and carries a BooleanFilter.
	 */
	public ColumnConfig<ProvisioningScheme, Boolean> getDisplayCecColumnConfig()
	{
		return displayCecColumnConfig;
	}

	public ColumnConfig<ProvisioningScheme, Boolean> getDisplayForceCecColumnConfig()
	{
		return displayForceCecColumnConfig;
	}

	public ColumnConfig<ProvisioningScheme, Boolean> getDisplaySyncStandbyColumnConfig()
	{
		return displaySyncStandbyColumnConfig;
	}

	public ColumnConfig<ProvisioningScheme, Boolean> getDisplayForceSyncStandbyColumnConfig()
	{
		return displayForceSyncStandbyColumnConfig;
	}

	/**
	 * Returns the auto-standby timeout column, which starts hidden and carries an integer
	 * NumericFilter.
	 */
	public ColumnConfig<ProvisioningScheme, Integer> getAutoStandbyTimeoutColumnConfig()
	{
		return autoStandbyTimeoutColumnConfig;
	}

	public ColumnConfig<ProvisioningScheme, Boolean> getForceAutoStandbyColumnConfig()
	{
		return forceAutoStandbyColumnConfig;
	}

	/**
	 * Returns the UI alpha column, which starts hidden and carries an integer NumericFilter.
	 */
	public ColumnConfig<ProvisioningScheme, Integer> getAppearanceUiAlphaColumnConfig()
	{
		return appearanceUiAlphaColumnConfig;
	}

	public ColumnConfig<ProvisioningScheme, Boolean> getAppearanceForceUiAlphaColumnConfig()
	{
		return appearanceForceUiAlphaColumnConfig;
	}

	public ColumnConfig<ProvisioningScheme, Boolean> getAppearanceAnimationEnabledColumnConfig()
	{
		return appearanceAnimationEnabledColumnConfig;
	}

	public ColumnConfig<ProvisioningScheme, Boolean> getAppearanceForceAnimationEnabledColumnConfig()
	{
		return appearanceForceAnimationEnabledColumnConfig;
	}

	public ColumnConfig<ProvisioningScheme, Boolean> getAppearanceListLoopedColumnConfig()
	{
		return appearanceListLoopedColumnConfig;
	}

	public ColumnConfig<ProvisioningScheme, Boolean> getAppearanceForceListLoopedColumnConfig()
	{
		return appearanceForceListLoopedColumnConfig;
	}

	/**
	 * Returns the UiPadding enum column, which starts hidden and is the only appearance column
	 * without a filter.
	 */
	public ColumnConfig<ProvisioningScheme, UiPadding> getAppearanceUiPaddingColumnConfig()
	{
		return appearanceUiPaddingColumnConfig;
	}

	public ColumnConfig<ProvisioningScheme, Boolean> getAppearanceForceUiPaddingColumnConfig()
	{
		return appearanceForceUiPaddingColumnConfig;
	}

	public ColumnConfig<ProvisioningScheme, Boolean> getAppearanceTvPreviewModeColumnConfig()
	{
		return appearanceTvPreviewModeColumnConfig;
	}

	public ColumnConfig<ProvisioningScheme, Boolean> getAppearanceForceTvPreviewModeColumnConfig()
	{
		return appearanceForceTvPreviewModeColumnConfig;
	}

	public ColumnConfig<ProvisioningScheme, Boolean> getAppearanceTvCursorModeColumnConfig()
	{
		return appearanceTvCursorModeColumnConfig;
	}

	public ColumnConfig<ProvisioningScheme, Boolean> getAppearanceForceTvCursorModeColumnConfig()
	{
		return appearanceForceTvCursorModeColumnConfig;
	}

	/**
	 * Returns the colour-scheme override flag column, which starts hidden and carries a
	 * BooleanFilter.
	 */
	public ColumnConfig<ProvisioningScheme, Boolean> getColorSchemesOverrideColumnConfig()
	{
		return colorSchemesOverrideColumnConfig;
	}

	public ColumnConfig<ProvisioningScheme, String> getDefaultColorSchemeColumnConfig()
	{
		return defaultColorSchemeColumnConfig;
	}

	/**
	 * Returns the forced colour-scheme column. It is the last column added in the constructor,
	 * starts hidden, and carries a StringFilter.
	 */
	public ColumnConfig<ProvisioningScheme, String> getForcedColorSchemeColumnConfig()
	{
		return forcedColorSchemeColumnConfig;
	}

}
