package com.jalvinex.sf.server.services.docman;

import com.collabnet.ctf.base.SfApplicationException;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.FolderPath;

/**
 * Exception that indicates that a field cannot be disabled
 */
public class CannotDisableFieldException extends SfApplicationException {
    private static final long serialVersionUID = 3730722508664998045L;


    /**
     * Takes a caller-built message as is, for cases the folder-based forms do not cover.
     */
    public CannotDisableFieldException(String message) {
        super(message);
    }
    
        
    public CannotDisableFieldException(FolderPath folderPath, String fieldName) {
        super("The field " + fieldName + "in folder " + folderPath.getPathString() + " cannot be disabled.");
    }


    /**
     * @param folderKey - the key of the folder
     * @param fieldName - the name of the field
     */
    public CannotDisableFieldException(FolderKey folderKey, String fieldName) {
        // Names the folder by its GUID rather than by path; folderKey must not be null.
        super("The field " + fieldName + "in folder " + folderKey.getGuid() + " cannot be disabled.");
    }
}
