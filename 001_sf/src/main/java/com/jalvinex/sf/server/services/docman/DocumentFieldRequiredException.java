package com.jalvinex.sf.server.services.docman;

import com.collabnet.ctf.base.SfApplicationException;
import com.jalvinex.sf.server.types.FolderKey;

/**
 * Thrown when the user attempts to delete a value for a required field
 */
public class DocumentFieldRequiredException extends SfApplicationException {
    private static final long serialVersionUID = 9004576693814247701L;


    /**
     * Kept apart from the message so callers can tell which field lacked a value.
     */
    private String mFieldName;
    
    public String getFieldName() {
        return mFieldName;
    }

    /**
     * @param fieldName -
     *            the required field the user attempted to leave without a value
     */
    public DocumentFieldRequiredException(FolderKey folderKey, String fieldName) {
        // folderKey must not be null, since its GUID goes into the message.
        super("The field " + fieldName + " is a required field in folder " + folderKey.getGuid() + " and therefore must have a value.");
        mFieldName = fieldName;
    }
}
