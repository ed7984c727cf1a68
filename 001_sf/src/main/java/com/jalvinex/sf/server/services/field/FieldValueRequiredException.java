/*
 * Reports an attempt to create a required field in a folder with no initial values.
 */
package com.jalvinex.sf.server.services.field;

import com.collabnet.ctf.base.SfApplicationException;
import com.jalvinex.sf.server.types.FolderKey;

public class FieldValueRequiredException extends SfApplicationException {
    private static final long serialVersionUID = 1379880891791887887L;


    /**
     * The folder appears by its GUID, so folderKey must be non-null.
     */
    public FieldValueRequiredException(FolderKey folderKey, String fieldName) {
        super("Cannot create required field (" + fieldName + ") in folder (" + folderKey.getGuid() + " without any initial values.");
    }
}
