/*
 * Holds one persisted provisioning configuration as a JPA entity. Scalar settings are plain
 * columns, enum settings are stored by ordinal, and images and the provider are many-to-one links.
 * Device update types, web app items and TV protocols are child rows that reach this scheme
 * through their own provisioningScheme field, while color schemes are linked through a join table.
 * Many settings come as a value plus a companion boolean whose name contains Force, and the class
 * stores both side by side without relating them. Accessors are plain reads and writes, except
 * that the four list setters refill the existing list in place so Hibernate keeps tracking the
 * same collection.
 */
package ru.elrinex.middleware.model.provisioning;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonView;
import com.fasterxml.jackson.annotation.ObjectIdGenerators;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Parameter;

import ru.elrinex.gxt.shared.annotation.ImageEntityField;
import ru.elrinex.middleware.annotation.FilterSpecific;
import ru.elrinex.middleware.model.Image;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.model.Role;

@Entity
@JsonIdentityInfo(generator = ObjectIdGenerators.IntSequenceGenerator.class)
public class ProvisioningScheme {

    public interface FullView {
    }

    /**
     * Filled from the database sequence provisioning_scheme_id_seq through Hibernate's enhanced
     * sequence generator when the entity is persisted, so a freshly constructed scheme has a null
     * id until then.
     */
    @Id
    @GenericGenerator(name = "pk_sequence", strategy = "org.hibernate.id.enhanced.SequenceStyleGenerator", parameters = {
            @Parameter(name = "sequence_name", value = "provisioning_scheme_id_seq")
    }
    )
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "pk_sequence")
    protected Integer id;

    /**
     * Boxed Integer, as are the other numeric settings here, so a missing value is stored and read
     * back as NULL; callers that unbox it must check for null first or get a NullPointerException.
     */
    @Column
    protected Integer reload;

    /**
     * Marked not null only in the column definition; setName does no check, so a null name
     * surfaces as a constraint failure when the entity is flushed, not when it is set.
     */
    @Column(nullable = false)
    protected String name;

    @Column
    protected String tr69ServerUrl;

    @Column
    protected String tr69ServerUser;

    @Column
    protected String tr69ServerPassword;

    @Column
    protected String syslogHostName;

    @Column
    protected String statisticsServerUrl;

    @Column
    protected Integer statisticsAccumPeriod;

    /**
     * Primitive boolean mapped to a column not declared not null: a new object writes false, but a
     * row holding NULL here cannot be assigned to the primitive and makes loading fail, which the
     * nullable=false columns further down cannot hold.
     */
    @Column
    protected boolean statisticsMediaEnabled = false;

    @Column
    protected Integer statisticsNetworkPeriod;

    @Column
    protected String provisionServerName;

    @Column
    @JsonIgnore
    @Enumerated(EnumType.ORDINAL)
    protected RestartType restartType;

    /**
     * Required like name, with the same check happening only at flush; the value appears in
     * toString next to it.
     */
    @Column(nullable = false)
    protected String operatorName;

    @Column
    protected String tvAppName;

    @Column
    protected String tvAppIcon;

    @Column
    protected String timeTz;

    @Column
    protected String timeNtp;

    /**
     * Owned by the child side: mappedBy means the foreign key is written from each
     * DeviceUpdateType's provisioningScheme field, so an item added here without that field
     * pointing back at this scheme is not linked. Cascade ALL saves, merges and deletes items
     * together with the scheme, and orphanRemoval deletes an item's row once it leaves this list.
     */
    @OneToMany(mappedBy = "provisioningScheme", cascade= CascadeType.ALL, orphanRemoval = true)
    protected List<DeviceUpdateType> deviceUpdateTypes = new ArrayList<DeviceUpdateType>();

    /**
     * References an Image row without cascade, so the Image must already be persisted before the
     * scheme is flushed; setting the field to null drops only the link, not the image.
     */
    @ManyToOne
    @JoinColumn
    @ImageEntityField
    protected Image logo;

    @ManyToOne
    @JoinColumn
    @ImageEntityField
    protected Image bootlogo;

    @ManyToOne
    @JoinColumn
    @ImageEntityField
    protected Image banner;

    /**
     * One example of the value-plus-Force pairs used throughout: both are independent columns, and
     * no code in this class makes one depend on the other.
     */
    @Column
    protected boolean useBanner = false;

    @Column
    protected boolean forceUseBanner = false;

    /**
     * The stored number is the position of the PlayerEngine constant; an unset engine is kept as
     * NULL rather than as ordinal 0.
     */
    @Column
    @Enumerated(EnumType.ORDINAL)
    protected PlayerEngine androidPlayerEngine;

    @Column
    protected boolean androidForcePlayerEngine = false;

    @Column
    protected String updateServerName;

    /**
     * These update flags are declared not null, matching their primitive type, so the column and
     * the Java field agree they always hold true or false.
     */
    @Column(nullable = false)
    protected boolean updateUpdateBackground = false;

    @Column(nullable = false)
    protected boolean updateForceUpdateBackground = false;

    @Column(nullable = false)
    protected boolean updateForceUpdateForce = false;

    @Column(nullable = false)
    protected boolean updateUpdateForce = false;

    @Column(nullable = false)
    protected boolean updateForceUpdatePeriod = false;

    @Column
    protected Integer updateUpdatePeriod;


    /**
     * The feature switches start as true only for objects built with new; when Hibernate loads a
     * row it overwrites the initializer with the stored value, so changing these defaults affects
     * new schemes and not existing ones.
     */
    @Column(nullable = false)
    protected boolean enableTv = true;


    @Column(nullable = false)
    protected boolean enableSettings = true;


    @Column(nullable = false)
    protected boolean enableApps = true;


    @Column(nullable = false)
    protected boolean enableMediaPlayer = true;


    @Column(nullable = false)
    protected boolean enableDvr = true;


    @Column(nullable = false)
    protected boolean enableCctv = true;


    @Column(nullable = false)
    protected boolean enableVod = true;


    @Column(nullable = false)
    protected boolean enableNavigator = true;


    /**
     * A plain flag stored apart from webAppItems; this class neither clears nor keeps the items
     * according to it.
     */
    @Column(nullable = false)
    protected boolean webAppsOverride = false;

    /**
     * Mapped like deviceUpdateTypes: WebAppItem holds the foreign key in its provisioningScheme
     * field, and an item removed from this list is deleted.
     */
    @OneToMany(mappedBy = "provisioningScheme", cascade= CascadeType.ALL, orphanRemoval = true)
    protected List<WebAppItem> webAppItems = new ArrayList<WebAppItem>();

    /**
     * tvStreamType, tvStreamServer and tvStreamTsBuffer are three separate nullable columns that
     * can be set independently.
     */
    @Column
    @Enumerated(EnumType.ORDINAL)
    protected TvStreamType tvStreamType;

    @Column
    protected String tvStreamServer;

    @Column
    protected Integer tvStreamTsBuffer;

    /**
     * defaultProtocolType and forceProtocolType share the TvProtocolType enum but are separate
     * ordinal columns, so each can be null or set independently of the other and of the
     * tvProtocols list.
     */
    @Column
    @Enumerated(EnumType.ORDINAL)
    protected TvProtocolType defaultProtocolType;


    @Column
    @Enumerated(EnumType.ORDINAL)
    protected TvProtocolType forceProtocolType;


    /**
     * Third child collection with the same ownership and orphan-deletion rules; TvProtocol rows
     * reference the scheme through their own provisioningScheme field.
     */
    @OneToMany(mappedBy = "provisioningScheme", cascade= CascadeType.ALL, orphanRemoval = true)
    protected List<TvProtocol> tvProtocols = new ArrayList<TvProtocol>();

    @Column
    protected boolean securityEnabled = false;

    @Column
    protected boolean securityForceEnabled = false;

    /**
     * Held as an Integer, so a code is kept only as a number: a value entered as 0123 is stored
     * and returned as 123, and the length of the code is not preserved.
     */
    @Column
    protected Integer securityPassword;


    @Column
    protected boolean securityForcePassword = false;

    @Column
    protected Integer securityAutolockTimeout;


    @Column
    protected boolean securityForceAutolockTimeout = false;

    @Column
    protected boolean securityChannelDefaultLocked = false;

    @Column
    protected boolean securityForceChannelDefaultLocked = false;

    @Column
    protected boolean securityChannelAdultLocked = false;

    @Column
    protected boolean securityForceChannelAdultLocked = false;

    @Column
    protected Integer securityOperatorForcedAge;

    @Column
    protected boolean securityForceOperatorForcedAge = false;

    /**
     * A single text column; any list structure inside it is up to the code that writes and reads
     * it.
     */
    @Column
    protected String securityDisabledApps;

    @Column
    protected boolean securityForceDisabledApps = false;

    /**
     * displayHdFormat, displaySdFormat and displayAspect are ordinal-mapped enums, each followed
     * by its own Force flag.
     */
    @Column
    @Enumerated(EnumType.ORDINAL)
    protected FormatHD displayHdFormat;

    @Column
    protected boolean displayForceHdFormat = false;

    @Column
    protected boolean displayHdmiAutofr = false;

    @Column
    protected boolean displayForceHdmiAutofr = false;

    @Column
    @Enumerated(EnumType.ORDINAL)
    protected FormatSD displaySdFormat;


    @Column
    protected boolean displayForceSdFormat = false;


    @Column
    @Enumerated(EnumType.ORDINAL)
    protected DisplayAspect displayAspect;


    @Column
    protected boolean displayForceDisplayAspect = false;


    @Column
    protected boolean displayCec = false;


    @Column
    protected boolean displayForceCec = false;


    @Column
    protected boolean displaySyncStandby = false;


    @Column
    protected boolean displayForceSyncStandby = false;


    /**
     * The timeout and its forceAutoStandby flag follow the pair pattern without the display
     * prefix; the timeout is null when unset.
     */
    @Column
    protected Integer autoStandbyTimeout;


    @Column
    protected boolean forceAutoStandby = false;


    /**
     * Boxed, so an unset value (NULL) stays distinct from 0.
     */
    @Column
    protected Integer appearanceUiAlpha;

    @Column
    protected boolean appearanceForceUiAlpha = false;

    @Column
    protected boolean appearanceAnimationEnabled = false;

    @Column
    protected boolean appearanceForceAnimationEnabled = false;

    @Column
    protected boolean appearanceListLooped = false;

    @Column
    protected boolean appearanceForceListLooped = false;

    @Column
    @Enumerated(EnumType.ORDINAL)
    protected UiPadding appearanceUiPadding;

    @Column
    protected boolean appearanceForceUiPadding = false;

    /**
     * Has no initializer, but a primitive boolean field starts false anyway, so it begins in the
     * same state as its neighbours.
     */
    @Column
    protected boolean appearanceTvPreviewMode;

    @Column
    protected boolean appearanceForceTvPreviewMode = false;

    @Column
    protected boolean appearanceTvCursorMode = false;

    @Column
    protected boolean appearanceForceTvCursorMode = false;

    @Column
    protected boolean appearanceDisplayChannelNumbers = false;

    @Column
    protected boolean appearanceForceDisplayChannelNumbers = false;

    /**
     * defaultColorScheme and forcedColorScheme are plain strings, not foreign keys, so nothing in
     * the mapping ties them to an entry of colorSchemes or to any ColorScheme row.
     */
    @Column
    protected boolean colorSchemesOverride = false;

    @Column
    protected String defaultColorScheme;

    @Column
    protected String forcedColorScheme;

    /**
     * This side owns the many-to-many link: the list's contents decide the rows of
     * color_scheme_provisioning_scheme, keyed by provisioning_scheme_id and color_scheme_id. There
     * is no cascade, so linked ColorScheme entities must already exist, and removing one from the
     * list deletes only its join row. With a view active during serialization, the list is
     * included only if that view is ColorScheme.FullView or extends it.
     */
    @ManyToMany
    @JoinTable(
            name = "color_scheme_provisioning_scheme",
            joinColumns = {@JoinColumn(name = "provisioning_scheme_id")},
            inverseJoinColumns = {@JoinColumn(name = "color_scheme_id")}
    )
    @JsonView(ColorScheme.FullView.class)
    protected List<ColorScheme> colorSchemes = new ArrayList<ColorScheme>();

    @Column
    @Enumerated(EnumType.ORDINAL)
    protected ChannelIconsAspect appearanceChannelIconsAspect;

    @Column
    protected boolean appearanceForceChannelIconsAspect = false;

    /**
     * Many-to-one link to a Provider through a join column on this table; without cascade, the
     * provider must already be persisted when the scheme is flushed.
     */
    @ManyToOne
    @JoinColumn
    @FilterSpecific(excludeRoles = Role.ROLE_GLOBAL_ADMIN)
    protected Provider provider;


    /**
     * Returns null until the entity has been persisted.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getReload() {
        return reload;
    }

    public void setReload(Integer reload) {
        this.reload = reload;
    }

    public String getUpdateServerName() {
        return updateServerName;
    }

    public void setUpdateServerName(String updateServerName) {
        this.updateServerName = updateServerName;
    }

    public boolean isUpdateUpdateBackground() {
        return updateUpdateBackground;
    }

    public void setUpdateUpdateBackground(boolean updateUpdateBackground) {
        this.updateUpdateBackground = updateUpdateBackground;
    }

    public boolean isUpdateForceUpdateBackground() {
        return updateForceUpdateBackground;
    }

    public void setUpdateForceUpdateBackground(boolean updateForceUpdateBackground) {
        this.updateForceUpdateBackground = updateForceUpdateBackground;
    }

    public boolean isUpdateForceUpdateForce() {
        return updateForceUpdateForce;
    }

    public void setUpdateForceUpdateForce(boolean updateForceUpdateForce) {
        this.updateForceUpdateForce = updateForceUpdateForce;
    }

    public boolean isUpdateUpdateForce() {
        return updateUpdateForce;
    }

    public void setUpdateUpdateForce(boolean updateUpdateForce) {
        this.updateUpdateForce = updateUpdateForce;
    }

    public boolean isUpdateForceUpdatePeriod() {
        return updateForceUpdatePeriod;
    }

    public void setUpdateForceUpdatePeriod(boolean updateForceUpdatePeriod) {
        this.updateForceUpdatePeriod = updateForceUpdatePeriod;
    }

    public Integer getUpdateUpdatePeriod() {
        return updateUpdatePeriod;
    }

    public void setUpdateUpdatePeriod(Integer updateUpdatePeriod) {
        this.updateUpdatePeriod = updateUpdatePeriod;
    }

    public String getTr69ServerUrl() {
        return tr69ServerUrl;
    }

    public void setTr69ServerUrl(String tr69ServerUrl) {
        this.tr69ServerUrl = tr69ServerUrl;
    }

    public String getTr69ServerUser() {
        return tr69ServerUser;
    }

    public void setTr69ServerUser(String tr69ServerUser) {
        this.tr69ServerUser = tr69ServerUser;
    }

    public String getTr69ServerPassword() {
        return tr69ServerPassword;
    }

    public void setTr69ServerPassword(String tr69ServerPassword) {
        this.tr69ServerPassword = tr69ServerPassword;
    }

    public String getSyslogHostName() {
        return syslogHostName;
    }

    public void setSyslogHostName(String syslogHostName) {
        this.syslogHostName = syslogHostName;
    }

    public String getStatisticsServerUrl() {
        return statisticsServerUrl;
    }

    public void setStatisticsServerUrl(String statisticsServerUrl) {
        this.statisticsServerUrl = statisticsServerUrl;
    }

    public Integer getStatisticsAccumPeriod() {
        return statisticsAccumPeriod;
    }

    public void setStatisticsAccumPeriod(Integer statisticsAccumPeriod) {
        this.statisticsAccumPeriod = statisticsAccumPeriod;
    }

    public boolean isStatisticsMediaEnabled() {
        return statisticsMediaEnabled;
    }

    public void setStatisticsMediaEnabled(boolean statisticsMediaEnabled) {
        this.statisticsMediaEnabled = statisticsMediaEnabled;
    }

    public Integer getStatisticsNetworkPeriod() {
        return statisticsNetworkPeriod;
    }

    public void setStatisticsNetworkPeriod(Integer statisticsNetworkPeriod) {
        this.statisticsNetworkPeriod = statisticsNetworkPeriod;
    }

    public String getProvisionServerName() {
        return provisionServerName;
    }

    public void setProvisionServerName(String provisionServerName) {
        this.provisionServerName = provisionServerName;
    }

    public RestartType getRestartType() {
        return restartType;
    }

    public void setRestartType(RestartType restartType) {
        this.restartType = restartType;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getTvAppName() {
        return tvAppName;
    }

    public void setTvAppName(String tvAppName) {
        this.tvAppName = tvAppName;
    }

    public String getTvAppIcon() {
        return tvAppIcon;
    }

    public void setTvAppIcon(String tvAppIcon) {
        this.tvAppIcon = tvAppIcon;
    }

    public String getTimeTz() {
        return timeTz;
    }

    public void setTimeTz(String timeTz) {
        this.timeTz = timeTz;
    }

    public String getTimeNtp() {
        return timeNtp;
    }

    public void setTimeNtp(String timeNtp) {
        this.timeNtp = timeNtp;
    }

    /**
     * Returns the live list, not a copy: adding or removing items through it on a managed entity
     * changes the database at flush, including deleting removed items.
     */
    public List<DeviceUpdateType> getDeviceUpdateTypes() {
        return deviceUpdateTypes;
    }

    /**
     * Refills the existing list instead of replacing the reference, which Hibernate needs for an
     * orphanRemoval collection it tracks; assigning a new list object would make it lose the old
     * one and fail at flush. Passing the list returned by getDeviceUpdateTypes empties it, because
     * clear() runs first and addAll then copies nothing. A null argument fails in addAll. The
     * items' provisioningScheme back-references are left untouched.
     */
    public void setDeviceUpdateTypes(List<DeviceUpdateType> deviceUpdateTypes) {
        this.deviceUpdateTypes.clear();
        this.deviceUpdateTypes.addAll(deviceUpdateTypes);
    }

    public Image getLogo() {
        return logo;
    }

    /**
     * Any Image instance is accepted, including null to clear the logo; setBootlogo and setBanner
     * behave the same way.
     */
    public void setLogo(Image logo) {
        this.logo = logo;
    }

    public Image getBootlogo() {
        return bootlogo;
    }

    public void setBootlogo(Image bootlogo) {
        this.bootlogo = bootlogo;
    }

    public Image getBanner() {
        return banner;
    }

    public void setBanner(Image banner) {
        this.banner = banner;
    }

    public boolean isEnableTv() {
        return enableTv;
    }

    public void setEnableTv(boolean enableTv) {
        this.enableTv = enableTv;
    }

    public boolean isEnableSettings() {
        return enableSettings;
    }

    public void setEnableSettings(boolean enableSettings) {
        this.enableSettings = enableSettings;
    }

    public boolean isEnableApps() {
        return enableApps;
    }

    public void setEnableApps(boolean enableApps) {
        this.enableApps = enableApps;
    }

    public boolean isEnableMediaPlayer() {
        return enableMediaPlayer;
    }

    public void setEnableMediaPlayer(boolean enableMediaPlayer) {
        this.enableMediaPlayer = enableMediaPlayer;
    }

    public boolean isEnableDvr() {
        return enableDvr;
    }

    public void setEnableDvr(boolean enableDvr) {
        this.enableDvr = enableDvr;
    }

    public boolean isEnableCctv() {
        return enableCctv;
    }

    public void setEnableCctv(boolean enableCctv) {
        this.enableCctv = enableCctv;
    }

    public boolean isEnableVod() {
        return enableVod;
    }

    public void setEnableVod(boolean enableVod) {
        this.enableVod = enableVod;
    }

    public boolean isEnableNavigator() {
        return enableNavigator;
    }

    public void setEnableNavigator(boolean enableNavigator) {
        this.enableNavigator = enableNavigator;
    }

    public boolean isAppearanceDisplayChannelNumbers() {
        return appearanceDisplayChannelNumbers;
    }

    public void setAppearanceDisplayChannelNumbers(boolean appearanceDisplayChannelNumbers) {
        this.appearanceDisplayChannelNumbers = appearanceDisplayChannelNumbers;
    }

    public boolean isAppearanceForceDisplayChannelNumbers() {
        return appearanceForceDisplayChannelNumbers;
    }

    public void setAppearanceForceDisplayChannelNumbers(boolean appearanceForceDisplayChannelNumbers) {
        this.appearanceForceDisplayChannelNumbers = appearanceForceDisplayChannelNumbers;
    }

    public boolean isWebAppsOverride() {
        return webAppsOverride;
    }

    public void setWebAppsOverride(boolean webAppsOverride) {
        this.webAppsOverride = webAppsOverride;
    }

    /**
     * Live list, with the same effects on mutation as getDeviceUpdateTypes.
     */
    public List<WebAppItem> getWebAppItems() {
        return webAppItems;
    }

    /**
     * Same in-place refill as setDeviceUpdateTypes, with the same effects: passing this object's
     * own list yields an empty list, and each WebAppItem must already point back at this scheme to
     * be linked to it.
     */
    public void setWebAppItems(List<WebAppItem> webAppItems) {
        this.webAppItems.clear();
        this.webAppItems.addAll(webAppItems);
    }

    public TvStreamType getTvStreamType() {
        return tvStreamType;
    }

    public void setTvStreamType(TvStreamType tvStreamType) {
        this.tvStreamType = tvStreamType;
    }

    public String getTvStreamServer() {
        return tvStreamServer;
    }

    public void setTvStreamServer(String tvStreamServer) {
        this.tvStreamServer = tvStreamServer;
    }

    public Integer getTvStreamTsBuffer() {
        return tvStreamTsBuffer;
    }

    public void setTvStreamTsBuffer(Integer tvStreamTsBuffer) {
        this.tvStreamTsBuffer = tvStreamTsBuffer;
    }

    public TvProtocolType getDefaultProtocolType() {
        return defaultProtocolType;
    }

    public void setDefaultProtocolType(TvProtocolType defaultProtocolType) {
        this.defaultProtocolType = defaultProtocolType;
    }

    public TvProtocolType getForceProtocolType() {
        return forceProtocolType;
    }

    public void setForceProtocolType(TvProtocolType forceProtocolType) {
        this.forceProtocolType = forceProtocolType;
    }

    public List<TvProtocol> getTvProtocols() {
        return tvProtocols;
    }

    /**
     * Refills tvProtocols in place for the same reason; an earlier protocol absent from the new
     * list is deleted on flush through orphanRemoval.
     */
    public void setTvProtocols(List<TvProtocol> tvProtocols) {
        this.tvProtocols.clear();
        this.tvProtocols.addAll(tvProtocols);
    }

    public boolean isSecurityEnabled() {
        return securityEnabled;
    }

    public void setSecurityEnabled(boolean securityEnabled) {
        this.securityEnabled = securityEnabled;
    }

    public boolean isSecurityForceEnabled() {
        return securityForceEnabled;
    }

    public void setSecurityForceEnabled(boolean securityForceEnabled) {
        this.securityForceEnabled = securityForceEnabled;
    }

    /**
     * Returns the numeric code as stored, without any leading zeros.
     */
    public Integer getSecurityPassword() {
        return securityPassword;
    }

    public void setSecurityPassword(Integer securityPassword) {
        this.securityPassword = securityPassword;
    }

    public boolean isSecurityForcePassword() {
        return securityForcePassword;
    }

    public void setSecurityForcePassword(boolean securityForcePassword) {
        this.securityForcePassword = securityForcePassword;
    }

    public Integer getSecurityAutolockTimeout() {
        return securityAutolockTimeout;
    }

    public void setSecurityAutolockTimeout(Integer securityAutolockTimeout) {
        this.securityAutolockTimeout = securityAutolockTimeout;
    }

    public boolean isSecurityForceAutolockTimeout() {
        return securityForceAutolockTimeout;
    }

    public void setSecurityForceAutolockTimeout(boolean securityForceAutolockTimeout) {
        this.securityForceAutolockTimeout = securityForceAutolockTimeout;
    }

    public boolean isSecurityChannelDefaultLocked() {
        return securityChannelDefaultLocked;
    }

    public void setSecurityChannelDefaultLocked(boolean securityChannelDefaultLocked) {
        this.securityChannelDefaultLocked = securityChannelDefaultLocked;
    }

    public boolean isSecurityForceChannelDefaultLocked() {
        return securityForceChannelDefaultLocked;
    }

    public void setSecurityForceChannelDefaultLocked(boolean securityForceChannelDefaultLocked) {
        this.securityForceChannelDefaultLocked = securityForceChannelDefaultLocked;
    }

    public boolean isSecurityChannelAdultLocked() {
        return securityChannelAdultLocked;
    }

    public void setSecurityChannelAdultLocked(boolean securityChannelAdultLocked) {
        this.securityChannelAdultLocked = securityChannelAdultLocked;
    }

    public boolean isSecurityForceChannelAdultLocked() {
        return securityForceChannelAdultLocked;
    }

    public void setSecurityForceChannelAdultLocked(boolean securityForceChannelAdultLocked) {
        this.securityForceChannelAdultLocked = securityForceChannelAdultLocked;
    }

    public Integer getSecurityOperatorForcedAge() {
        return securityOperatorForcedAge;
    }

    public void setSecurityOperatorForcedAge(Integer securityOperatorForcedAge) {
        this.securityOperatorForcedAge = securityOperatorForcedAge;
    }

    public boolean isSecurityForceOperatorForcedAge() {
        return securityForceOperatorForcedAge;
    }

    public void setSecurityForceOperatorForcedAge(boolean securityForceOperatorForcedAge) {
        this.securityForceOperatorForcedAge = securityForceOperatorForcedAge;
    }

    public String getSecurityDisabledApps() {
        return securityDisabledApps;
    }

    public void setSecurityDisabledApps(String securityDisabledApps) {
        this.securityDisabledApps = securityDisabledApps;
    }

    public boolean isSecurityForceDisabledApps() {
        return securityForceDisabledApps;
    }

    public void setSecurityForceDisabledApps(boolean securityForceDisabledApps) {
        this.securityForceDisabledApps = securityForceDisabledApps;
    }

    public FormatHD getDisplayHdFormat() {
        return displayHdFormat;
    }

    public void setDisplayHdFormat(FormatHD displayHdFormat) {
        this.displayHdFormat = displayHdFormat;
    }

    public boolean isDisplayForceHdFormat() {
        return displayForceHdFormat;
    }

    public void setDisplayForceHdFormat(boolean displayForceHdFormat) {
        this.displayForceHdFormat = displayForceHdFormat;
    }

    public boolean isDisplayHdmiAutofr() {
        return displayHdmiAutofr;
    }

    public void setDisplayHdmiAutofr(boolean displayHdmiAutofr) {
        this.displayHdmiAutofr = displayHdmiAutofr;
    }

    public boolean isDisplayForceHdmiAutofr() {
        return displayForceHdmiAutofr;
    }

    public void setDisplayForceHdmiAutofr(boolean displayForceHdmiAutofr) {
        this.displayForceHdmiAutofr = displayForceHdmiAutofr;
    }

    public FormatSD getDisplaySdFormat() {
        return displaySdFormat;
    }

    public void setDisplaySdFormat(FormatSD displaySdFormat) {
        this.displaySdFormat = displaySdFormat;
    }

    public boolean isDisplayForceSdFormat() {
        return displayForceSdFormat;
    }

    public void setDisplayForceSdFormat(boolean displayForceSdFormat) {
        this.displayForceSdFormat = displayForceSdFormat;
    }

    public DisplayAspect getDisplayAspect() {
        return displayAspect;
    }

    public void setDisplayAspect(DisplayAspect displayAspect) {
        this.displayAspect = displayAspect;
    }

    public boolean isDisplayForceDisplayAspect() {
        return displayForceDisplayAspect;
    }

    public void setDisplayForceDisplayAspect(boolean displayForceDisplayAspect) {
        this.displayForceDisplayAspect = displayForceDisplayAspect;
    }

    public boolean isDisplayCec() {
        return displayCec;
    }

    public void setDisplayCec(boolean displayCec) {
        this.displayCec = displayCec;
    }

    public boolean isDisplayForceCec() {
        return displayForceCec;
    }

    public void setDisplayForceCec(boolean displayForceCec) {
        this.displayForceCec = displayForceCec;
    }

    public boolean isDisplaySyncStandby() {
        return displaySyncStandby;
    }

    public void setDisplaySyncStandby(boolean displaySyncStandby) {
        this.displaySyncStandby = displaySyncStandby;
    }

    public boolean isDisplayForceSyncStandby() {
        return displayForceSyncStandby;
    }

    public void setDisplayForceSyncStandby(boolean displayForceSyncStandby) {
        this.displayForceSyncStandby = displayForceSyncStandby;
    }

    public Integer getAutoStandbyTimeout() {
        return autoStandbyTimeout;
    }

    public void setAutoStandbyTimeout(Integer autoStandbyTimeout) {
        this.autoStandbyTimeout = autoStandbyTimeout;
    }

    public boolean isForceAutoStandby() {
        return forceAutoStandby;
    }

    public void setForceAutoStandby(boolean forceAutoStandby) {
        this.forceAutoStandby = forceAutoStandby;
    }

    public Integer getAppearanceUiAlpha() {
        return appearanceUiAlpha;
    }

    /**
     * No range check is made here or in the other setters; any Integer, including null or a
     * negative number, is stored as given.
     */
    public void setAppearanceUiAlpha(Integer appearanceUiAlpha) {
        this.appearanceUiAlpha = appearanceUiAlpha;
    }

    public boolean isAppearanceForceUiAlpha() {
        return appearanceForceUiAlpha;
    }

    public void setAppearanceForceUiAlpha(boolean appearanceForceUiAlpha) {
        this.appearanceForceUiAlpha = appearanceForceUiAlpha;
    }

    public boolean isAppearanceAnimationEnabled() {
        return appearanceAnimationEnabled;
    }

    public void setAppearanceAnimationEnabled(boolean appearanceAnimationEnabled) {
        this.appearanceAnimationEnabled = appearanceAnimationEnabled;
    }

    public boolean isAppearanceForceAnimationEnabled() {
        return appearanceForceAnimationEnabled;
    }

    public void setAppearanceForceAnimationEnabled(boolean appearanceForceAnimationEnabled) {
        this.appearanceForceAnimationEnabled = appearanceForceAnimationEnabled;
    }

    public boolean isAppearanceListLooped() {
        return appearanceListLooped;
    }

    public void setAppearanceListLooped(boolean appearanceListLooped) {
        this.appearanceListLooped = appearanceListLooped;
    }

    public boolean isAppearanceForceListLooped() {
        return appearanceForceListLooped;
    }

    public void setAppearanceForceListLooped(boolean appearanceForceListLooped) {
        this.appearanceForceListLooped = appearanceForceListLooped;
    }

    public UiPadding getAppearanceUiPadding() {
        return appearanceUiPadding;
    }

    public void setAppearanceUiPadding(UiPadding appearanceUiPadding) {
        this.appearanceUiPadding = appearanceUiPadding;
    }

    public boolean isAppearanceForceUiPadding() {
        return appearanceForceUiPadding;
    }

    public void setAppearanceForceUiPadding(boolean appearanceForceUiPadding) {
        this.appearanceForceUiPadding = appearanceForceUiPadding;
    }

    public boolean isAppearanceTvPreviewMode() {
        return appearanceTvPreviewMode;
    }

    public void setAppearanceTvPreviewMode(boolean appearanceTvPreviewMode) {
        this.appearanceTvPreviewMode = appearanceTvPreviewMode;
    }

    public boolean isAppearanceForceTvPreviewMode() {
        return appearanceForceTvPreviewMode;
    }

    public void setAppearanceForceTvPreviewMode(boolean appearanceForceTvPreviewMode) {
        this.appearanceForceTvPreviewMode = appearanceForceTvPreviewMode;
    }

    public boolean isAppearanceTvCursorMode() {
        return appearanceTvCursorMode;
    }

    public void setAppearanceTvCursorMode(boolean appearanceTvCursorMode) {
        this.appearanceTvCursorMode = appearanceTvCursorMode;
    }

    public boolean isAppearanceForceTvCursorMode() {
        return appearanceForceTvCursorMode;
    }

    public void setAppearanceForceTvCursorMode(boolean appearanceForceTvCursorMode) {
        this.appearanceForceTvCursorMode = appearanceForceTvCursorMode;
    }

    public boolean isColorSchemesOverride() {
        return colorSchemesOverride;
    }

    public void setColorSchemesOverride(boolean colorSchemesOverride) {
        this.colorSchemesOverride = colorSchemesOverride;
    }

    public String getDefaultColorScheme() {
        return defaultColorScheme;
    }

    public void setDefaultColorScheme(String defaultColorScheme) {
        this.defaultColorScheme = defaultColorScheme;
    }

    public String getForcedColorScheme() {
        return forcedColorScheme;
    }

    public void setForcedColorScheme(String forcedColorScheme) {
        this.forcedColorScheme = forcedColorScheme;
    }

    /**
     * Live join-table list; changes to it rewrite the link rows at flush.
     */
    public List<ColorScheme> getColorSchemes() {
        return colorSchemes;
    }

    /**
     * Refilled in place like the child lists, but because this mapping has neither cascade nor
     * orphanRemoval, clearing it removes only the links and leaves the ColorScheme rows intact.
     */
    public void setColorSchemes(List<ColorScheme> colorSchemes) {
        this.colorSchemes.clear();
        this.colorSchemes.addAll(colorSchemes);
    }

    public boolean isUseBanner() {
        return useBanner;
    }

    public void setUseBanner(boolean useBanner) {
        this.useBanner = useBanner;
    }

    public boolean isForceUseBanner() {
        return forceUseBanner;
    }

    public void setForceUseBanner(boolean forceUseBanner) {
        this.forceUseBanner = forceUseBanner;
    }

    public PlayerEngine getAndroidPlayerEngine() {
        return androidPlayerEngine;
    }

    public void setAndroidPlayerEngine(PlayerEngine androidPlayerEngine) {
        this.androidPlayerEngine = androidPlayerEngine;
    }

    public boolean isAndroidForcePlayerEngine() {
        return androidForcePlayerEngine;
    }

    public void setAndroidForcePlayerEngine(boolean androidForcePlayerEngine) {
        this.androidForcePlayerEngine = androidForcePlayerEngine;
    }

    public ChannelIconsAspect getAppearanceChannelIconsAspect() {
        return appearanceChannelIconsAspect;
    }

    public void setAppearanceChannelIconsAspect(ChannelIconsAspect appearanceChannelIconsAspect) {
        this.appearanceChannelIconsAspect = appearanceChannelIconsAspect;
    }

    public boolean isAppearanceForceChannelIconsAspect() {
        return appearanceForceChannelIconsAspect;
    }

    public void setAppearanceForceChannelIconsAspect(boolean appearanceForceChannelIconsAspect) {
        this.appearanceForceChannelIconsAspect = appearanceForceChannelIconsAspect;
    }

    public Provider getProvider() {
        return provider;
    }

    /**
     * Changes only which provider this scheme points to; the provider's own state is not saved
     * through this association.
     */
    public void setProvider(Provider provider) {
        this.provider = provider;
    }

    /**
     * Prints only id, name and operatorName, so it never reads the child lists and triggers no
     * loading of them; a new scheme named A with operator B yields ProvisioningScheme{id=null,
     * name='A', operatorName='B'}.
     */
    @Override
    public String toString() {
        return "ProvisioningScheme{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", operatorName='" + operatorName + '\'' +
                '}';
    }
}
