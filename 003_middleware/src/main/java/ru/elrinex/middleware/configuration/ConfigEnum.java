/*
 * Declares the configuration keys, each carrying a non-null default value and three flags:
 * permanent, persisted and visible. The shorter constructors fill in the missing flags, so a
 * one-argument constant is permanent, not persisted and not visible. The value type is derived
 * from the default, and valueOfName resolves a key from its name regardless of case.
 */
package ru.elrinex.middleware.configuration;

import java.util.Objects;

public enum ConfigEnum {
    DEBUG_RESPONSE_ON_EXCEPTIONS(false),

    M3U_EPG_START_DATE_OFFSET(0),
    M3U_EPG_END_DATE_OFFSET(7),

    MAX_RPS_ON_WS_COMMAND_DEVICE(1),
    MAX_RPS_ON_M3U_PER_DEVICE(5),
    DEFAULT_DEVICE_COUNT_PER_ACCOUNT_LIMIT(4),

    VERSION_CHANNELS(1, false, true, false),
    VERSION_EPG(1, false, true, false),

    CHANNEL_CONFIG_STATE(false, false),
    CHANNEL_TAG_CONFIG_STATE(false, false),
    EPG_SHORT_EPG_EVENTS(4),
    EPG_MERGE_DEPTH_INTERVAL(14),
    /**
     * default 24 hour
     */
    TIME_SHIFT_EXTRA_OFFSET(86400),
    DEFAULT_CAS(0),
    EPG_IMPORT_DEPTH_INTERVAL(4),
    /**
     * default 24 hour
     */
    CHANNEL_LIST_UPDATE_INTERVAL(86400, false, true),
    SHORT_EPG_UPDATE_INTERVAL(300),

    CURRENT_TOKEN("", false, true, false),

    SCRAMBLER_ALGORITHM("dvbcsa"),
    SCRAMBLER_PERCENTAGE(10, false, true),
    SCRAMBLER_KEYCHANGE_PERIOD(30),
    SCRAMBLER_STREAMS_TO_SCRAMBLE("videoOnly"),
    SCRAMBLER_INPUT_RECONNECT_INTERVAL(25),
    SCRAMBLER_OUTPUT_RECONNECT_INTERVAL(10),

    PLATFORM_ID("",false, true, false),

    AVAILABLE_VERSION("", false, true),
    CURRENT_VERSION("", false),

    ACTIVATION_TOKEN_LIFETIME(120, false, true, true),
    DEVICE_POLL_PERIOD_INTERVAL(60, false, true, true),
    TMDB_API_KEY("", false, true, true),
    MAX_ALLOWABLE_QTY_OF_CHANNEL_CELLS(1000, false, true, true),
    ENABLE_WEB_SOCKETS_SUPPORT(true, false, true, true),
    ENABLE_M3U_PLAYLIST_EXPORT(true, false, true, true),
    ENABLE_PROVISIONING_SIGNATURE(false, false, true, true),
    ENABLE_REESTABLISH_EPG_CONTINUITY(false, false, true, true),
    AUTHENTICATION_ALLOW_OTHER_PROVIDER(true),
    DEVICE_ALLOW_REBINDING(true),

    DEVICE_XML_RPC_MAX_THREADS(5),
    PROVIDER_XML_RPC_MAX_THREADS(5),

    DEVICE_RPC_REFRESH_AFTER(1800),

    /**
     * These four are permanent but neither persisted nor visible; the boolean default of
     * NEED_UPDATE gives it value type Boolean.
     */
    API_VERSION(50, true, false, false),
    PLATFORM_MODE(85, true, false, false),
    NEED_UPDATE(true, true, false, false),
    EPG_MODE("unicast", true, false, false),
    LEGACY_XML_RPC_ENABLED(false, false, true, true)
    ;

    private final Object defaultValue;

    private final Class<?> valueType;

    private final boolean permanent;

    private final boolean persisted;

    private final boolean visible;

    /**
     * Example: DEFAULT_CAS(0) gets permanent true, persisted false, visible false and value type
     * Integer.
     */
    ConfigEnum(final Object defaultValue) {
        this(defaultValue, true);
    }

    ConfigEnum(final Object defaultValue, final boolean permanent) {
        this(defaultValue, permanent, false);
    }

    /**
     * Example: CHANNEL_LIST_UPDATE_INTERVAL(86400, false, true) is persisted but neither permanent
     * nor visible.
     */
    ConfigEnum(final Object defaultValue, final boolean permanent, boolean persisted) {
        this(defaultValue, permanent, persisted, false);
    }

    ConfigEnum(final Object defaultValue, final boolean permanent, boolean persisted, boolean visible) {
        // A null default fails with NullPointerException while the enum class initializes, so no
        // constant can be declared without one.
        Objects.requireNonNull(defaultValue, "Default value must be not null.");
        this.defaultValue = defaultValue;

        // Only Boolean, String and Integer defaults are accepted; any other type, such as a Long
        // like 86400L, throws during class initialization and leaves the whole enum unusable.
        if (defaultValue instanceof Boolean) {
            this.valueType = Boolean.class;
        } else if (defaultValue instanceof String) {
            this.valueType = String.class;
        } else if (defaultValue instanceof Integer) {
            this.valueType = Integer.class;
        } else {
            throw new UnsupportedOperationException();
        }
        this.permanent = permanent;
        this.persisted = persisted;
        this.visible = visible;
    }

    public Object getDefaultValue() {
        return defaultValue;
    }

    public Class<?> getValueType() {
        return valueType;
    }

    public boolean isPermanent() {
        return this.permanent;
    }

    public boolean isPersisted() {
        return persisted;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Upper-cases the argument and scans every constant, so "epg_mode" finds EPG_MODE; an unknown
     * name returns null, and a null name throws NullPointerException.
     */
    public static ConfigEnum valueOfName(String name) {
        for (ConfigEnum configEnum : ConfigEnum.values()) {
            if (configEnum.name().equals(name.toUpperCase())) {
                return configEnum;
            }
        }
        return null;
    }
}
