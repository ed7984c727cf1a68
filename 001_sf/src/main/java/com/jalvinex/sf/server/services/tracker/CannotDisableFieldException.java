package com.jalvinex.sf.server.services.tracker;

import com.collabnet.ctf.base.SfApplicationException;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.FolderPath;

/**
 * Exception thrown when a field is disabled but cannot be disabled.
 * 
 */
public class CannotDisableFieldException extends SfApplicationException {

    private static final long serialVersionUID = 3730722508664998045L;

    /**
     * Constructor
     * 
     * @param folderPath
     * @param fieldName
     */
    public CannotDisableFieldException(FolderPath folderPath, String fieldName) {
        // The path-based form gives no reason for the refusal.
        super("The field " + fieldName + "in folder " + folderPath.getPathString() + " cannot be disabled.");
    }

    /**
     * Constructor
     * 
     * @param folderKey
     * @param fieldName
     */
    public CannotDisableFieldException(FolderKey folderKey, String fieldName) {
        // The key-based form always states the calculated-effort reason, so use it only when that
        // is the cause; the folder GUID replaces the path.
        super("The field " + fieldName + "in folder " + folderKey.getGuid()
            + " cannot be disabled since there are artifacts in the tracker that have calculated effort on.");
    }
}
