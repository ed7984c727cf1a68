package com.jalvinex.sf.server.apps.pluggable;

import com.jalvinex.sf.common.Localizer;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Locale;

/**
 * This exception is thrown when an application provides invalid application properties.
 */
public class InvalidApplicationProperties extends Exception {
    /** A serial version id. */
    private static final long serialVersionUID = -2567018924725041512L;
    /** The name of the application for this exception. */
    private static final String APPLICATION_NAME = "sfmain";
    /** Indicates the locale for error messages. */
    private static final Locale LOCALE = Localizer.getLocaleFromString("en");
    /** The message key. */
    private String mMessageKey;
    /** The message values. */
    private Object[] mMessageValues;

    /**
     * Constructor for <code>InvalidApplicationProperties</code> indicating an error with the
     * specified message key, message values, and chained exception.
     *
     * @param pMessageKey    the message key
     * @param pMessageValues the message values
     * @param pCause         the chained exception
     */
    @SuppressFBWarnings("EI_EXPOSE_REP2")
    public InvalidApplicationProperties(String pMessageKey, Object[] pMessageValues, Throwable pCause) {
        // The message is resolved once, at construction, from the "sfmain" bundle in the fixed
        // English locale, whatever the caller's locale. The key and values are kept so a caller
        // can look the text up again in another locale.
        super(Localizer.getLocalizedApplicationString(pMessageKey, pMessageValues, APPLICATION_NAME, LOCALE), pCause);
        mMessageKey = pMessageKey;
        // The caller's array is stored as passed, not copied, so later changes to it show up in
        // getMessageValues(). This is the exposure the suppressed warning refers to.
        mMessageValues = pMessageValues;
    }

    /**
     * Constructor for <code>InvalidApplicationProperties</code> indicating an error with the
     * specified message key and message values.
     *
     * @param pMessageKey    the message key
     * @param pMessageValues the message values
     */
    @SuppressFBWarnings("EI_EXPOSE_REP2")
    public InvalidApplicationProperties(String pMessageKey, Object[] pMessageValues) {
        super(Localizer.getLocalizedApplicationString(pMessageKey, pMessageValues, APPLICATION_NAME, LOCALE));
        mMessageKey = pMessageKey;
        mMessageValues = pMessageValues;
    }

    /**
     * Constructor for <code>InvalidApplicationProperties</code> indicating an error with the
     * specified message key and chained exception.
     *
     * @param pMessageKey the message key
     * @param pCause      the chained exception
     */
    public InvalidApplicationProperties(String pMessageKey, Throwable pCause) {
        // This constructor and the key-only one leave mMessageValues null, so getMessageValues()
        // returns null for them.
        super(Localizer.getLocalizedApplicationString(pMessageKey, APPLICATION_NAME, LOCALE), pCause);
        mMessageKey = pMessageKey;
    }

    /**
     * Constructor for <code>InvalidApplicationProperties</code> indicating an error with the
     * specified message key.
     *
     * @param pMessageKey the message key
     */
    public InvalidApplicationProperties(String pMessageKey) {
        super(Localizer.getLocalizedApplicationString(pMessageKey, APPLICATION_NAME, LOCALE));
        mMessageKey = pMessageKey;
    }

    /**
     * Returns the message key.
     *
     * @return the message key.
     */
    public String getMessageKey() {
        return mMessageKey;
    }

    /**
     * Returns the message values.
     *
     * @return the message values
     */
    @SuppressFBWarnings("EI_EXPOSE_REP")
    public Object[] getMessageValues() {
        // This returns the stored array itself, so a caller that changes an element changes this
        // exception's state.
        return mMessageValues;
    }
}
