package com.jalvinex.sf.server.services.auditing;

import com.collabnet.ctf.base.SfSystemException;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * Enumeration of the statuses an audited change can have
 */
public class AuditChangeStatus implements Serializable {
    /**
     * Serialized along with the int code; equality between constants is by instance, since no
     * equals is defined here.
     */
    private static final long serialVersionUID = -7187516855119272112L;
    
    /**
     * The int code that forValue maps back to a constant; each constant holds its own code, 0
     * through 5.
     */
    private int mValue;
    
    /**
     * Field value is set by hand.
     */
    public static final AuditChangeStatus SET = new AuditChangeStatus(0);

    /**
     * Field value is set to something pending another step.
     */
    public static final AuditChangeStatus PENDING = new AuditChangeStatus(1);

    /**
     * Field value changed to an approved value.
     */
    public static final AuditChangeStatus APPROVED = new AuditChangeStatus(2);

    /**
     * Field value changed to a rejected value.
     */
    public static final AuditChangeStatus REJECTED = new AuditChangeStatus(3);

    /**
     * Field value changed was derived from another field's value.
     */
    public static final AuditChangeStatus DERIVED = new AuditChangeStatus(4);

    /**
     * Matrix value is set by hand.
     */
    public static final AuditChangeStatus SET_RANK = new AuditChangeStatus(5);


    /**
     * Private constructor associates an int value with the AuditChangeStatus
     *
     * @param value int to associate with instance.
     */
    private AuditChangeStatus(int value) {
        mValue = value;
    }

    
    /**
     * Retrieves the int value associated with this AuditChangeStatus
     *
     * @return the int value associated with this AuditChangeStatus
     */
    public int getValue() {
        return mValue;
    }

    /**
     * Maps a deserialized instance back to the matching constant.
     *
     * @return the constant for the deserialized int value
     * @throws ObjectStreamException if the value is not a valid value for this enumeration
     */
    private Object readResolve() throws ObjectStreamException {
        try {
            return forValue(mValue);
        } catch (SfSystemException e) {
            throw new InvalidObjectException("Unknown AuditChangeStatus value: " + mValue);
        }
    }


    /**
     * Retrieves the AuditChangeStatus for the specified int value
     *
     * @param value the int value to look up
     * @return the AuditChangeStatus for the specified int value
     * @throws SfSystemException if the value is not a valid value for this enumeration
     */
    public static AuditChangeStatus forValue(int value) throws SfSystemException {
        // Must stay in step with the constants above: a new constant needs its own case here, or
        // forValue throws for its code.
        switch (value) {
        case 0:
            return SET;

        case 1:
            return PENDING;

        case 2:
            return APPROVED;

        case 3:
            return REJECTED;

        case 4:
            return DERIVED;

        case 5:
            return SET_RANK;

        // Any code outside 0 to 5, negative ones included, fails with a system exception; this
        // method never returns null.
        default:
            throw new SfSystemException();
        }
    }
}
