package com.jalvinex.sf.client.util;

import com.collabnet.ctf.base.logging.Logger;
import com.jalvinex.sf.common.Localizer;
import com.jalvinex.sf.common.util.MessageBundleCache;

import java.lang.reflect.Field;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

import org.apache.struts.util.MessageResourcesFactory;
import org.apache.struts.util.PropertyMessageResources;

/**
 * <p>An implementation of <code>MessageResources</code> that reads messages from a
 * properties file, which has been merged with an overrides bundle</p>
 * <p>NOTE - This implementation ignores the <code>includeParent</code> property,
 * and always reads message keys from both the overrides and the default properties.
 */

public class PropertyOverridesMessageResources extends PropertyMessageResources {
    private static final long serialVersionUID = 8516135724608114007L;

    private static final Logger smLogger
            = Logger.getLogger(PropertyOverridesMessageResources.class);
    
    // Locales that have been loaded explicitly via a call to loadLocale();
	protected Map mOverrideLocales = new HashMap();

    /**
     * Reflective handle on ResourceBundle's private "parent" field, used to chain an overrides
     * bundle in front of the default bundle. If it cannot be opened, it stays null and the error
     * is only logged, so the class still loads.
     */
    private static Field smBundleParentField;

    static {
        try {
            smBundleParentField = ResourceBundle.class.getDeclaredField("parent");
            smBundleParentField.setAccessible(true);
        } catch (Throwable t) {
            smBundleParentField = null;
            smLogger.error(t.getMessage(), t);
        }
    }

    // ----------------------------------------------------------- Constructors

    public PropertyOverridesMessageResources(MessageResourcesFactory factory, String config) {
        super(factory, config);
        // Every instance registers itself in MessageBundleCache under its config name at
        // construction.
        MessageBundleCache.getInstance().addBundle(this.config, this);
    }

    // --------------------------------------------------------- Public Methods

	public synchronized void loadLocale(String localeKey) {
        if (log.isTraceEnabled()) {
            log.trace("loadLocale in overrides(" + localeKey + ")");
        }

        // The "overrides" prefix keeps these keys apart from locale keys of other kinds. The key
        // is recorded before loading, so a locale whose load returns early is not retried.
        String overridesLocaleKey = "overrides" + localeKey;
		// Have we already loaded locales like this one?
		if (mOverrideLocales.get(overridesLocaleKey) != null)
			return;
		mOverrideLocales.put(overridesLocaleKey, overridesLocaleKey);

        Locale locale = null;
        int indexOfCountryInLocale;

        // Splits at the first underscore only. "en_US" gives language "en" and country "US". "en"
        // gives a language-only locale.
        indexOfCountryInLocale = localeKey.indexOf("_");
        if (indexOfCountryInLocale != (-1)) {
            // 0th to (indexOfCountryInLocale - 1)th is the locale for language
            //   indexOfCountryInLocale+1 to (length-1)th is the country
            locale = new Locale(localeKey.substring(0, indexOfCountryInLocale),
                                localeKey.substring(indexOfCountryInLocale + 1));
        } else {
            // The local key is just a language code
            locale = new Locale(localeKey);
        }

        ResourceBundle overridesBundle = Localizer.getOverriddenBundle(config, locale);
        ResourceBundle defaultBundle = null;

        defaultBundle = ResourceBundle.getBundle(config, locale);
        // Only fallback to the original default bundle and not the merged one
        if (overridesBundle != null && smBundleParentField != null) {
            try {
                // With the default bundle as its parent, a lookup in the overrides bundle falls
                // back to the default for missing keys. getKeys then lists both sets, and
                // getString returns the override where one exists.
                smBundleParentField.set(overridesBundle, defaultBundle);
                defaultBundle = overridesBundle;
            } catch (IllegalAccessException e) {
                smLogger.error("Error setting parent field for Resource Loader", e);
                return;
            }
        }

        // Entries are stored under messageKey(localeKey, key). A key present in both bundles is
        // stored once, with the override value.
        synchronized (messages) {
            Enumeration names = defaultBundle.getKeys();
            String key = null;
            while (names.hasMoreElements()) {
                key = (String) names.nextElement();
                if (log.isTraceEnabled()) {
                    log.trace("  Saving message key '" + messageKey(localeKey, key));
                }
                messages.put(messageKey(localeKey, key), defaultBundle.getString(key));
            }
        }
    }

    /**
     * Returns the live map, so changes by callers affect which locales are treated as loaded.
     */
    public Map getOverrideLocales() {
        return mOverrideLocales;
    }
    
    /**
     * Returns the cached message formats.
     */
    public Map getMessageFormats() {
		// Returns the superclass's format cache itself, not a copy.
		return formats;
	}

}
