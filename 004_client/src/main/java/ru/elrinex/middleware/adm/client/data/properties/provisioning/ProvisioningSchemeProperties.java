/*
 * Property access for ProvisioningScheme, the largest settings object in this group: server
 * endpoints, statistics, branding images, update policy, feature switches, TV streaming, security,
 * display, appearance, color schemes and Android player options, plus the owning Provider and a
 * name label. Most settings come in pairs of a value provider and a Boolean provider whose name
 * adds Force, so an editor can show both a setting and its force flag side by side. Some members
 * break that pattern and are noted where they appear.
 */
package ru.elrinex.middleware.adm.client.data.properties.provisioning;

import com.google.gwt.editor.client.Editor;
import com.sencha.gxt.core.client.ValueProvider;
import com.sencha.gxt.data.shared.LabelProvider;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.Image;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.model.provisioning.ChannelIconsAspect;
import ru.elrinex.middleware.model.provisioning.DisplayAspect;
import ru.elrinex.middleware.model.provisioning.FormatHD;
import ru.elrinex.middleware.model.provisioning.FormatSD;
import ru.elrinex.middleware.model.provisioning.PlayerEngine;
import ru.elrinex.middleware.model.provisioning.ProvisioningScheme;
import ru.elrinex.middleware.model.provisioning.TvProtocolType;
import ru.elrinex.middleware.model.provisioning.TvStreamType;
import ru.elrinex.middleware.model.provisioning.UiPadding;

/**
 * Each provider is a separately bound column or field; adding a setting means adding a matching
 * provider here.
 */
public interface ProvisioningSchemeProperties extends ImprovedPropertyAccess<ProvisioningScheme, Integer> {

	/**
	 * Integer reload value with no force partner.
	 */
	ValueProvider<ProvisioningScheme, Integer> reload();

	/**
	 * URL, user and password are three separate String providers; nothing here ties them together
	 * or checks the URL.
	 */
	ValueProvider<ProvisioningScheme, String> tr69ServerUrl();

	ValueProvider<ProvisioningScheme, String> tr69ServerUser();

	ValueProvider<ProvisioningScheme, String> tr69ServerPassword();

	ValueProvider<ProvisioningScheme, String> syslogHostName();

	/**
	 * The statistics URL, accumulation period, media flag and network period have no force
	 * partners; both periods are Integers.
	 */
	ValueProvider<ProvisioningScheme, String> statisticsServerUrl();

	ValueProvider<ProvisioningScheme, Integer> statisticsAccumPeriod();

	ValueProvider<ProvisioningScheme, Boolean> statisticsMediaEnabled();

	ValueProvider<ProvisioningScheme, Integer> statisticsNetworkPeriod();

	ValueProvider<ProvisioningScheme, String> provisionServerName();

	ValueProvider<ProvisioningScheme, String> operatorName();

	ValueProvider<ProvisioningScheme, String> name();

	ValueProvider<ProvisioningScheme, String> tvAppName();

	ValueProvider<ProvisioningScheme, String> tvAppIcon();

	ValueProvider<ProvisioningScheme, String> timeTz();

	ValueProvider<ProvisioningScheme, String> timeNtp();

	/**
	 * Logo, boot logo and banner are Image references; the banner's on/off switch is useBanner
	 * further down.
	 */
	ValueProvider<ProvisioningScheme, Image> logo();

	ValueProvider<ProvisioningScheme, Image> bootlogo();

	ValueProvider<ProvisioningScheme, Image> banner();

	/**
	 * By name, updateForceUpdateBackground, updateForceUpdateForce and updateForceUpdatePeriod
	 * pair with updateUpdateBackground, updateUpdateForce and updateUpdatePeriod;
	 * updateForceUpdatePeriod is Boolean while updateUpdatePeriod is Integer.
	 */
	ValueProvider<ProvisioningScheme, String> updateServerName();

	ValueProvider<ProvisioningScheme, Boolean> updateUpdateBackground();

	ValueProvider<ProvisioningScheme, Boolean> updateForceUpdateBackground();

	ValueProvider<ProvisioningScheme, Boolean> updateForceUpdateForce();

	ValueProvider<ProvisioningScheme, Boolean> updateUpdateForce();

	ValueProvider<ProvisioningScheme, Boolean> updateForceUpdatePeriod();

	ValueProvider<ProvisioningScheme, Integer> updateUpdatePeriod();

	/**
	 * Eight Boolean enable flags follow, none with a force partner.
	 */
	ValueProvider<ProvisioningScheme, Boolean> enableTv();

	ValueProvider<ProvisioningScheme, Boolean> enableSettings();

	ValueProvider<ProvisioningScheme, Boolean> enableApps();

	ValueProvider<ProvisioningScheme, Boolean> enableMediaPlayer();

	ValueProvider<ProvisioningScheme, Boolean> enableDvr();

	ValueProvider<ProvisioningScheme, Boolean> enableCctv();

	ValueProvider<ProvisioningScheme, Boolean> enableVod();

	ValueProvider<ProvisioningScheme, Boolean> enableNavigator();

	/**
	 * WebAppItemProperties points items back at a ProvisioningScheme, so this flag sits beside a
	 * separately edited item list.
	 */
	ValueProvider<ProvisioningScheme, Boolean> webAppsOverride();

	ValueProvider<ProvisioningScheme, TvStreamType> tvStreamType();

	ValueProvider<ProvisioningScheme, String> tvStreamServer();

	ValueProvider<ProvisioningScheme, Integer> tvStreamTsBuffer();

	/**
	 * Unlike most force members, forceProtocolType holds a TvProtocolType value itself rather than
	 * a Boolean.
	 */
	ValueProvider<ProvisioningScheme, TvProtocolType> defaultProtocolType();

	ValueProvider<ProvisioningScheme, TvProtocolType> forceProtocolType();

	/**
	 * Every security setting from here to securityForceDisabledApps has a Boolean securityForce
	 * partner.
	 */
	ValueProvider<ProvisioningScheme, Boolean> securityEnabled();

	ValueProvider<ProvisioningScheme, Boolean> securityForceEnabled();

	/**
	 * An Integer, whereas securityDisabledApps is a String.
	 */
	ValueProvider<ProvisioningScheme, Integer> securityPassword();

	ValueProvider<ProvisioningScheme, Boolean> securityForcePassword();

	ValueProvider<ProvisioningScheme, Integer> securityAutolockTimeout();

	ValueProvider<ProvisioningScheme, Boolean> securityForceAutolockTimeout();

	ValueProvider<ProvisioningScheme, Boolean> securityChannelDefaultLocked();

	ValueProvider<ProvisioningScheme, Boolean> securityForceChannelDefaultLocked();

	ValueProvider<ProvisioningScheme, Boolean> securityChannelAdultLocked();

	ValueProvider<ProvisioningScheme, Boolean> securityForceChannelAdultLocked();

	ValueProvider<ProvisioningScheme, Integer> securityOperatorForcedAge();

	ValueProvider<ProvisioningScheme, Boolean> securityForceOperatorForcedAge();

	ValueProvider<ProvisioningScheme, String> securityDisabledApps();

	ValueProvider<ProvisioningScheme, Boolean> securityForceDisabledApps();

	/**
	 * Display settings pair each value with a Boolean displayForce partner; the HD and SD formats
	 * and aspect are enums.
	 */
	ValueProvider<ProvisioningScheme, FormatHD> displayHdFormat();

	ValueProvider<ProvisioningScheme, Boolean> displayForceHdFormat();

	ValueProvider<ProvisioningScheme, Boolean> displayHdmiAutofr();

	ValueProvider<ProvisioningScheme, Boolean> displayForceHdmiAutofr();

	ValueProvider<ProvisioningScheme, FormatSD> displaySdFormat();

	ValueProvider<ProvisioningScheme, Boolean> displayForceSdFormat();

	ValueProvider<ProvisioningScheme, DisplayAspect> displayAspect();

	ValueProvider<ProvisioningScheme, Boolean> displayForceDisplayAspect();

	ValueProvider<ProvisioningScheme, Boolean> displayCec();

	ValueProvider<ProvisioningScheme, Boolean> displayForceCec();

	ValueProvider<ProvisioningScheme, Boolean> displaySyncStandby();

	ValueProvider<ProvisioningScheme, Boolean> displayForceSyncStandby();

	/**
	 * The force partner here is named forceAutoStandby, not forceAutoStandbyTimeout.
	 */
	ValueProvider<ProvisioningScheme, Integer> autoStandbyTimeout();

	ValueProvider<ProvisioningScheme, Boolean> forceAutoStandby();

	/**
	 * Appearance settings pair each value with a Boolean appearanceForce partner; UI alpha is
	 * Integer and padding is a UiPadding enum.
	 */
	ValueProvider<ProvisioningScheme, Integer> appearanceUiAlpha();

	ValueProvider<ProvisioningScheme, Boolean> appearanceForceUiAlpha();

	ValueProvider<ProvisioningScheme, Boolean> appearanceAnimationEnabled();

	ValueProvider<ProvisioningScheme, Boolean> appearanceForceAnimationEnabled();

	ValueProvider<ProvisioningScheme, Boolean> appearanceListLooped();

	ValueProvider<ProvisioningScheme, Boolean> appearanceForceListLooped();

	ValueProvider<ProvisioningScheme, UiPadding> appearanceUiPadding();

	ValueProvider<ProvisioningScheme, Boolean> appearanceForceUiPadding();

	ValueProvider<ProvisioningScheme, Boolean> appearanceTvPreviewMode();

	ValueProvider<ProvisioningScheme, Boolean> appearanceForceTvPreviewMode();

	ValueProvider<ProvisioningScheme, Boolean> appearanceTvCursorMode();

	ValueProvider<ProvisioningScheme, Boolean> appearanceForceTvCursorMode();

	ValueProvider<ProvisioningScheme, Boolean> appearanceDisplayChannelNumbers();

	ValueProvider<ProvisioningScheme, Boolean> appearanceForceDisplayChannelNumbers();

	/**
	 * defaultColorScheme and forcedColorScheme are Strings rather than ColorScheme references, and
	 * the forced one is a value, not a Boolean flag.
	 */
	ValueProvider<ProvisioningScheme, Boolean> colorSchemesOverride();

	ValueProvider<ProvisioningScheme, String> defaultColorScheme();

	ValueProvider<ProvisioningScheme, String> forcedColorScheme();

	ValueProvider<ProvisioningScheme, Boolean> useBanner();

	ValueProvider<ProvisioningScheme, Boolean> forceUseBanner();

	/**
	 * An enum engine choice paired with the Boolean androidForcePlayerEngine.
	 */
	ValueProvider<ProvisioningScheme, PlayerEngine> androidPlayerEngine();

	ValueProvider<ProvisioningScheme, Boolean> androidForcePlayerEngine();

	ValueProvider<ProvisioningScheme, ChannelIconsAspect> appearanceChannelIconsAspect();

	ValueProvider<ProvisioningScheme, Boolean> appearanceForceChannelIconsAspect();

	ValueProvider<ProvisioningScheme, Provider> provider();

	/**
	 * Labels schemes by name, like ColorSchemeProperties.nameLabel().
	 */
	@Editor.Path("name")
	LabelProvider<ProvisioningScheme> nameLabel();

}
