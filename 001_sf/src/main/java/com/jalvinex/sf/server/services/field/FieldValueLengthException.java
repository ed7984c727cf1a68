package com.jalvinex.sf.server.services.field;

import com.collabnet.ctf.base.SfApplicationException;

/**
 * Thrown when the user attempts to publish a field with a value that is too long.
 */
public class FieldValueLengthException extends SfApplicationException {
    private static final long serialVersionUID = 3600188181178821933L;


    private String mFieldName;
    
    public String getFieldName() {
        return mFieldName;
    }

    /**
     * @param fieldName -
     *            the field whose value is too long
     * @param maxLength -
     *            the maximum allowed number of characters
     */
    public FieldValueLengthException(String fieldName, int maxLength) {
        // maxLength is only quoted in the message, not stored; callers can read back just the
        // field name.
        super("The value for field: " + fieldName
                + " exceeds " + maxLength + " characters.");
        mFieldName = fieldName;
    }
}
