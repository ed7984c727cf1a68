package com.jalvinex.sf.server.apps.pluggable;

import com.jalvinex.sf.common.Localizer;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Locale;

/**
 * This exception is thrown when an application is deployed with a property that is
 * either invalid or not provided.
 */
public class InvalidDeploymentProperties extends Exception {
    /** A serial version id. */
    private static final long serialVersionUID = 2740067571743868392L;
    /** The name of the application. */
    private static final String APPLICATION_NAME = "sfmain";
    /** Indicates the locale for error messages. */
    private static final Locale LOCALE = Localizer.getLocaleFromString("en");
    /** The message key. */
    private String mMessageKey;
    /** The message values. */
    private Object[] mMessageValues;

    /**
     * Constructor for <code>InvalidDeploymentProperties</code> indicating an error with the
     * specified message key, message values, and chained exception.
     *
     * @param pMessageKey    the message key.
     * @param pMessageValues the message values.
     * @param pCause         the causing exception.
     */
    @SuppressFBWarnings("EI_EXPOSE_REP2")
    public InvalidDeploymentProperties(String pMessageKey, Object[] pMessageValues, Throwable pCause) {
        // The text is localized here once, in English, from the "sfmain" bundle. Keep the key and
        // values if the message has to be shown in another locale.
        super(Localizer.getLocalizedApplicationString(pMessageKey, pMessageValues, APPLICATION_NAME, LOCALE), pCause);
        mMessageKey = pMessageKey;
        // The array reference is kept as given, with no copy, so the caller and this exception
        // share it.
        mMessageValues = pMessageValues;
    }

    /**
     * Constructor for <code>InvalidDeploymentProperties</code> indicating an error with the
     * specified message key and message values.
     *
     * @param pMessageKey    the message key.
     * @param pMessageValues the message values.
     */
    @SuppressFBWarnings("EI_EXPOSE_REP2")
    public InvalidDeploymentProperties(String pMessageKey, Object[] pMessageValues) {
        super(Localizer.getLocalizedApplicationString(pMessageKey, pMessageValues, APPLICATION_NAME, LOCALE));
        mMessageKey = pMessageKey;
        mMessageValues = pMessageValues;
    }

    /**
     * Constructor for <code>InvalidDeploymentProperties</code> indicating an error with the
     * specified message key and chained exception.
     *
     * @param pMessageKey the message key.
     * @param pCause      the causing exception.
     */
    public InvalidDeploymentProperties(String pMessageKey, Throwable pCause) {
        // No values are taken here, so mMessageValues stays null and getMessageValues() yields
        // null for this constructor and the key-only one.
        super(Localizer.getLocalizedApplicationString(pMessageKey, APPLICATION_NAME, LOCALE), pCause);
        mMessageKey = pMessageKey;
    }

    /**
     * Constructor for <code>InvalidDeploymentProperties</code> indicating an error with the
     * specified message key.
     *
     * @param pMessageKey the message key.
     */
    public InvalidDeploymentProperties(String pMessageKey) {
        super(Localizer.getLocalizedApplicationString(pMessageKey, APPLICATION_NAME, LOCALE));
        mMessageKey = pMessageKey;
    }

    /**
     * Returns the message key.
     *
     * @return the message key
     */
    public String getMessageKey() {
        return mMessageKey;
    }

    /**
     * Returns the message values.
     *
     * @return the message values.
     */
    @SuppressFBWarnings("EI_EXPOSE_REP")
    public Object[] getMessageValues() {
        // The internal array is handed out directly, so changes made through it are visible to
        // every holder of this exception.
        return mMessageValues;
    }
}
