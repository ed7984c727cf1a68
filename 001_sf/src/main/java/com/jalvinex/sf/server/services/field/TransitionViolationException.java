package com.jalvinex.sf.server.services.field;

import com.collabnet.ctf.base.SfApplicationException;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.FolderPath;

/**
 * Thrown when the user attempts to push a status class changing transition
 * that is not in the transition matrix.
 */
public class TransitionViolationException extends SfApplicationException {
    private static final long serialVersionUID = 1853442905451046326L;


    private String mFieldName;

    /**
     * Stays null for the folder-id form, which has no target value.
     */
    private String mFieldValue;

    /**
     * @param fieldName -
     *            the field that caused the problem
     */
    public TransitionViolationException(FolderPath folderPath, String fieldName, String fieldValue) {
        super("Setting field " + fieldName + " in folder " + folderPath.getPathString()
            + " to value '" + fieldValue + "' violates status transition constraints.");
        mFieldName = fieldName;
        mFieldValue = fieldValue;
    }


    /**
     * @param fieldName -
     *            the field that caused the problem
     */
    public TransitionViolationException(FolderKey folderKey, String fieldName, String fieldValue) {
        // Same as the path form above, but names the folder by GUID.
        super("Setting field " + fieldName + " in folder " + folderKey.getGuid()
            + " to value '" + fieldValue + "' violates status transition constraints.");
        mFieldName = fieldName;
        mFieldValue = fieldValue;
    }


    /**
     * Used when the transition away from the current value violates the
     * transition matrix; no target value is recorded.
     *
     * @param folderId the id of the folder
     * @param fieldName the field that caused the problem
     * @param fromFieldValue current value of the field
     */
    public TransitionViolationException(final String folderId,
                                        final String fieldName,
                                        final String fromFieldValue) {
        // A String first argument selects this form. The value passed is the current one, not a
        // target, and it appears only in the message.
        super("Setting field '" + fieldName + "' in folder " + folderId
                + " from value '" + fromFieldValue
                + "' violates status transition constraints.");
        mFieldName = fieldName;
    }


    public String getFieldName() {
        return mFieldName;
    }


    /**
     * Null for the folder-id form, so callers must allow for a missing target value.
     */
    public String getFieldValue() {
        return mFieldValue;
    }
}
