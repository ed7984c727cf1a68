/*
 * Keeps typed application settings in a shared cache and mirrors the persisted ones in a config
 * item table. At bean creation, and after each committed config item change event, reloadParams
 * rebuilds the cache from the table and each ConfigEnum default, writing missing persisted
 * defaults back to the table. The getters read through getValue, which takes the cached Object and
 * converts it to Boolean, Integer or String by the entry's value type. Most setters call update,
 * which writes the cache first and then calls save, and save touches the table only for persisted
 * entries; the two channel config state setters write only the cache.
 */
package ru.elrinex.middleware.configuration;

import java.time.temporal.ChronoUnit;
import java.util.Date;
import java.util.List;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;
import org.springframework.transaction.event.TransactionalEventListener;

import ru.elrinex.middleware.ApplicationConfigProperties;
import ru.elrinex.middleware.event.ConfigItemChanged;
import ru.elrinex.middleware.model.ConfigItem;
import ru.elrinex.middleware.repository.ConfigItemRepository;
import ru.elrinex.middleware.repository.interceptor.ConfigItemInterceptor;
import ru.elrinex.middleware.util.DateProvider;
import ru.elrinex.middleware.util.cache.EntityCacheStorage;

@Service
public class ConfigurationService {

    private final ConfigItemInterceptor configItemInterceptor;
    private final ConfigItemRepository configItemRepository;
    private final ApplicationConfigProperties applicationConfigProperties;
    /**
     * Holds the live value of every ConfigEnum as an untyped Object: loaded strings from the
     * table, enum defaults, or values written by the setters.
     */
    private final EntityCacheStorage entityCacheStorage;
    private final DateProvider dateProvider;

    @Autowired
    public ConfigurationService(ConfigItemInterceptor configItemInterceptor,
                                ConfigItemRepository configItemRepository,
                                ApplicationConfigProperties applicationConfigProperties,
                                DateProvider dateProvider,
                                EntityCacheStorage entityCacheStorage) {
        this.configItemInterceptor = configItemInterceptor;
        this.configItemRepository = configItemRepository;
        this.applicationConfigProperties = applicationConfigProperties;
        this.dateProvider = dateProvider;
        this.entityCacheStorage = entityCacheStorage;
    }

    @PostConstruct
    public void init() {
        // Runs once after constructor injection, so the cache is filled from the table and
        // defaults when the bean is created.
        reloadParams();
    }

    public boolean isDebugResponseOnExceptionsEnabled() {
        return getValue(ConfigEnum.DEBUG_RESPONSE_ON_EXCEPTIONS);
    }

    public boolean isWebSocketSupportEnabled() {
        return getValue(ConfigEnum.ENABLE_WEB_SOCKETS_SUPPORT);
    }

    public boolean isM3uExportEnabled() {
        return getValue(ConfigEnum.ENABLE_M3U_PLAYLIST_EXPORT);
    }

    public boolean isProvisioningSignatureEnabled() {
        return getValue(ConfigEnum.ENABLE_PROVISIONING_SIGNATURE);
    }

    public boolean isReestablishEpgContinuityEnabled() {
        return getValue(ConfigEnum.ENABLE_REESTABLISH_EPG_CONTINUITY);
    }

    public int getChannelListVersion() {
        return getValue(ConfigEnum.VERSION_CHANNELS);
    }

    public int getApiVersion() {
        return getValue(ConfigEnum.API_VERSION);
    }

    public int getEpgVersion() {
        return getValue(ConfigEnum.VERSION_EPG);
    }

    public int getPlatformMode() {
        return getValue(ConfigEnum.PLATFORM_MODE);
    }

    public int getNumberOfEventsInShortEpg() {
        return getValue(ConfigEnum.EPG_SHORT_EPG_EVENTS);
    }

    public int getEpgImportDepth() {
        return getValue(ConfigEnum.EPG_IMPORT_DEPTH_INTERVAL);
    }

    public Date getEpgImportDepthDate() {
        // The configured depth is negated before being passed, so a depth of 3 is passed as -3.
        return dateProvider.getMonthStartOfDayWithInterval(-getEpgImportDepth());
    }

    public int getChannelEpgDefaultDepth() {
        return getValue(ConfigEnum.EPG_MERGE_DEPTH_INTERVAL);
    }

    public Date getChannelEpgDefaultDepthDate() {
        // The depth is negated and counted in days, so a setting of 7 is passed as -7 days.
        return dateProvider.getStartOfDayNowWithInterval(-getChannelEpgDefaultDepth(), ChronoUnit.DAYS);
    }

    public String getCurrentToken() {
       return getValue(ConfigEnum.CURRENT_TOKEN);
    }

    public int getTimeShiftExtraOffset() {
        return getValue(ConfigEnum.TIME_SHIFT_EXTRA_OFFSET);
    }

    public int getDefaultCasConfigId() {
        return getValue(ConfigEnum.DEFAULT_CAS);
    }

    public int getChannelListUpdateInterval() {
        return getValue(ConfigEnum.CHANNEL_LIST_UPDATE_INTERVAL);
    }

    public int getShortEpgUpdateInterval() {
        return getValue(ConfigEnum.SHORT_EPG_UPDATE_INTERVAL);
    }

    public int getDeviceXmlRpcRefreshAfter() {
        return getValue(ConfigEnum.DEVICE_RPC_REFRESH_AFTER);
    }

    public String getScramblerAlgorithm() {
        return getValue(ConfigEnum.SCRAMBLER_ALGORITHM);
    }

    public int getScramblerPercentage() {
        return getValue(ConfigEnum.SCRAMBLER_PERCENTAGE);
    }

    public int getScramblerKeyChangePeriod() {
        return getValue(ConfigEnum.SCRAMBLER_KEYCHANGE_PERIOD);
    }

    public String getScramblerStreamsToScramble() {
        return getValue(ConfigEnum.SCRAMBLER_STREAMS_TO_SCRAMBLE);
    }

    public int getScramblerInputReconnectInterval() {
        return getValue(ConfigEnum.SCRAMBLER_INPUT_RECONNECT_INTERVAL);
    }

    public int getScramblerOutputReconnectInterval() {
        return getValue(ConfigEnum.SCRAMBLER_OUTPUT_RECONNECT_INTERVAL);
    }

    public boolean getAllowAuthenticationInOtherProvider() {
        return getValue(ConfigEnum.AUTHENTICATION_ALLOW_OTHER_PROVIDER);
    }

    public int getDeviceXmlRpcServerMaxThreads() {
        return getValue(ConfigEnum.DEVICE_XML_RPC_MAX_THREADS);
    }

    public int getProviderXmlRpcServerMaxThreads() {
        return getValue(ConfigEnum.PROVIDER_XML_RPC_MAX_THREADS);
    }

    public boolean getAllowRebindingDeviceFromOtherAccount() {
        return getValue(ConfigEnum.DEVICE_ALLOW_REBINDING);
    }

    public int getDevicePollPeriodInterval() {
        return getValue(ConfigEnum.DEVICE_POLL_PERIOD_INTERVAL);
    }

    public int getActivationTokenLifetime() {
        return getValue(ConfigEnum.ACTIVATION_TOKEN_LIFETIME);
    }

    public String getCurrentVersion() {
        return getValue(ConfigEnum.CURRENT_VERSION);
    }

    public String getPlatformId() {
        return getValue(ConfigEnum.PLATFORM_ID);
    }
    
    public String getAvailableVersion() {
        return getValue(ConfigEnum.AVAILABLE_VERSION);
    }

    public String getTmdbApiKey() {
        return getValue(ConfigEnum.TMDB_API_KEY);
    }

    public int getMaxAllowableQtyOfChannelCells() {
        return getValue(ConfigEnum.MAX_ALLOWABLE_QTY_OF_CHANNEL_CELLS);
    }

    public int getM3uMaxRPSPerDevice() {
        return getValue(ConfigEnum.MAX_RPS_ON_M3U_PER_DEVICE);
    }

    public int getWsCommandRPSPerDevice() {
        return getValue(ConfigEnum.MAX_RPS_ON_WS_COMMAND_DEVICE);
    }

    public int getDefaultDeviceCountPerAccountLimit() {
        return getValue(ConfigEnum.DEFAULT_DEVICE_COUNT_PER_ACCOUNT_LIMIT);
    }

    public int getM3uEpgStartDateOffset() {
        return getValue(ConfigEnum.M3U_EPG_START_DATE_OFFSET);
    }

    public int getM3uEpgEndDateOffset() {
        return getValue(ConfigEnum.M3U_EPG_END_DATE_OFFSET);
    }

    public Boolean getLegacyXmlRpcEnabled() {
        return getValue(ConfigEnum.LEGACY_XML_RPC_ENABLED);
    }

    public void setLegacyXmlRpcEnabled(Boolean value) {
        // The Boolean is unboxed to select the boolean overload of update, which caches and
        // persists the value.
        update(ConfigEnum.LEGACY_XML_RPC_ENABLED, value);
    }

    public Boolean getChannelConfigState() {
        return getValue(ConfigEnum.CHANNEL_CONFIG_STATE);
    }

    public Boolean getChannelTagConfigState() {
        return getValue(ConfigEnum.CHANNEL_TAG_CONFIG_STATE);
    }

    public void setChannelConfigState(boolean enabled) {
        // Writes only the cache, not the table, so the next reloadParams overwrites this state
        // with the enum default or stored value.
        entityCacheStorage.putConfigEnum(ConfigEnum.CHANNEL_CONFIG_STATE, enabled);
    }

    public void setChannelTagConfigState(boolean enabled) {
        entityCacheStorage.putConfigEnum(ConfigEnum.CHANNEL_TAG_CONFIG_STATE, enabled);
    }

    public void setCurrentToken(String currentToken) {
        update(ConfigEnum.CURRENT_TOKEN, currentToken);
    }

    public void setAvailableVersion(String availableVersion) {
        update(ConfigEnum.AVAILABLE_VERSION, availableVersion);
    }

    public void setPlatformId(String platformId) {
        update(ConfigEnum.PLATFORM_ID, platformId);
    }

    public void setProvisioningSignatureEnabled(boolean enabled) {
        update(ConfigEnum.ENABLE_PROVISIONING_SIGNATURE, enabled);
    }

    public void setEnableReestablishEpgContinuity(boolean enabled) {
        update(ConfigEnum.ENABLE_REESTABLISH_EPG_CONTINUITY, enabled);
    }

    public void incrementChannelVersion() {
        // Reads the cached version and writes one more to both cache and table; for example, a
        // cached "7" is parsed to 7 and stored as 8 in the cache and "8" in the table.
        int version = getChannelListVersion() + 1;
        update(ConfigEnum.VERSION_CHANNELS, version);
    }

    public void incrementEpgVersion() {
        int version = getEpgVersion() + 1;
        update(ConfigEnum.VERSION_EPG, version);
    }

    private void reloadParams() {
        // Loaded once up front, and each ConfigEnum then scans this same list.
        List<ConfigItem> configItems = configItemRepository.findAll();

        for (ConfigEnum configEnum : ConfigEnum.values()) {
            Object value = configEnum.getDefaultValue();

            if(configEnum == ConfigEnum.CURRENT_VERSION){
                // The application version replaces the enum default here, but for a persisted
                // entry a stored row still overrides it.
                value = applicationConfigProperties.getAppVersion();
            }

            if (configEnum.isPersisted()) {
                String configItemValue = null;

                // The name match ignores case and has no break, so with duplicate names the last
                // matching row wins.
                for (ConfigItem configItem : configItems) {
                    if (configItem.getName().equalsIgnoreCase(configEnum.name()))
                        configItemValue = configItem.getValue();
                }


                // A stored value wins; otherwise the default is written back, so on an empty table
                // every persisted entry gets a row on the first load.
                if (configItemValue != null)
                    value = configItemValue;
                else
                    save(configEnum, value.toString());
            }

            // Non-persisted entries are cached with their default, or the app version, on every
            // reload.
            entityCacheStorage.putConfigEnum(configEnum, value);
        }
    }

    /**
     * T is inferred from the caller's return type and the cast is unchecked, so each caller's type
     * must match the entry's value type or a ClassCastException occurs in the caller.
     */
    private <T> T getValue(ConfigEnum configEnum) {
        Object value = configEnum.getDefaultValue();

        // Permanent entries ignore the cache and always yield their enum default.
        if (!configEnum.isPermanent()) {
            value = entityCacheStorage.getConfigEnum(configEnum);
        }

        if (configEnum.getValueType() == Boolean.class) {
            // Only the strings "1" and "true" or Boolean.TRUE count as true; equals is case
            // sensitive, so "TRUE", "yes" or "0" all give false.
            Boolean v1 = value.equals("1") || value.equals("true") || value.equals(Boolean.TRUE);
            return (T) v1;
        } else if (configEnum.getValueType() == Integer.class) {
            // Handles both cached Integers and numeric strings, for example "15" becomes 15;
            // non-numeric text throws NumberFormatException.
            return (T) Integer.valueOf(value.toString());
        } else if (configEnum.getValueType() == String.class) {
            return (T) value.toString();
        } else {
            // Value types other than Boolean, Integer and String are rejected.
            throw new UnsupportedOperationException();
        }

    }

    private void update(ConfigEnum configEnum, boolean value) {
        // The cache is updated before the table, so readers see the new value even if save then
        // throws.
        entityCacheStorage.putConfigEnum(configEnum, value);
        save(configEnum, String.valueOf(value));
    }

    private void update(ConfigEnum configEnum, int value) {
        entityCacheStorage.putConfigEnum(configEnum, value);
        save(configEnum, String.valueOf(value));
    }

    private void update(ConfigEnum configEnum, String value) {
        entityCacheStorage.putConfigEnum(configEnum, value);
        save(configEnum, value);
    }

    private void save(ConfigEnum configEnum, String value) {
        // Non-persisted entries are skipped; the row name is the lowercased enum name, which
        // reloadParams matches case-insensitively.
        if (configEnum.isPersisted()) {
            String configItemName = configEnum.name().toLowerCase();
            ConfigItem configItem = configItemRepository.findByName(configItemName);

            if (configItem != null) {
                configItem.setValue(value);
            } else {
                configItem = new ConfigItem();
                configItem.setName(configItemName);
                configItem.setValue(value);
            }

            // Both changed and newly created rows are written through the same repository call.
            configItemRepository.save(configItem);
        }
    }

    // Event Handlers

    @TransactionalEventListener(ConfigItemChanged.class)
    @Async
    public void onConfigItemChange(ConfigItemChanged event) {
        // Only a ConfigItem source triggers a full reload of every entry; the listener runs after
        // the publishing transaction commits and, being async, off the caller's thread.
        Object source = event.getSource();
        if (source instanceof ConfigItem) {
            reloadParams();
        }
    }

}
