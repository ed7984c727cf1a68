package com.jalvinex.sf.common;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Locale helpers. A bundle "x.Msgs" may be overridden by a site's bundle "x.MsgsOverrides" on the
 * classpath, and an application "app" keeps its strings in the bundle
 * "com.jalvinex.sf.server.apps.app.ApplicationResources".
 */
public final class Localizer {
    private static final String OVERRIDES_SUFFIX = "Overrides";

    private Localizer() {
    }

    /** The overrides bundle of the given bundle, or null when the site has none. */
    public static ResourceBundle getOverriddenBundle(String bundleName, Locale locale) {
        try {
            return ResourceBundle.getBundle(bundleName + OVERRIDES_SUFFIX, locale);
        } catch (MissingResourceException e) {
            return null;
        }
    }

    /** "en_US" gives en_US, "de" gives de; null or "" gives the default locale. */
    public static Locale getLocaleFromString(String locale) {
        if (locale == null || locale.isEmpty()) {
            return Locale.getDefault();
        }
        String[] parts = locale.split("_", 3);
        return new Locale(parts[0], parts.length > 1 ? parts[1] : "", parts.length > 2 ? parts[2] : "");
    }

    public static String getLocalizedApplicationString(String key, String application, Locale locale) {
        return getLocalizedApplicationString(key, null, application, locale);
    }

    /**
     * The application's text for key, with {0}, {1}... filled from values. A missing bundle or key
     * gives the key itself.
     */
    public static String getLocalizedApplicationString(String key, Object[] values, String application, Locale locale) {
        String pattern;
        try {
            pattern = ResourceBundle.getBundle("com.jalvinex.sf.server.apps." + application + ".ApplicationResources", locale)
                    .getString(key);
        } catch (MissingResourceException e) {
            pattern = key;
        }
        return values == null ? pattern : new MessageFormat(pattern, locale).format(values);
    }
}
