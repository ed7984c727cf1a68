package com.jalvinex.sf.server.services.field;

import com.collabnet.ctf.base.SfApplicationException;
import com.jalvinex.sf.server.types.FolderKey;

/**
 * Thrown when a filter is set on a user type field and the filter is invalid
 */
public class InvalidFieldUserFilterException extends SfApplicationException {
    private static final long serialVersionUID = 3889089963957276243L;


    /**
     * @param fieldName -
     *            the field that has the problematic user filter
     */
    public InvalidFieldUserFilterException(FolderKey folderKey, String fieldName) {
        // folderKey must not be null; the field and folder are recorded only in the message text.
        super("The field " + fieldName + " in folder " + folderKey.getGuid() + " has an invalid user context value.");
    }
}
