/*
 * Reports that a flag on a field has a different value from the same flag on the field's parent,
 * naming the flag, the field and the folder GUID in the message.
 */
package com.jalvinex.sf.server.services.field;

import com.collabnet.ctf.base.SfApplicationException;
import com.jalvinex.sf.server.types.FolderKey;

/**
 * Used for problems with Flag fields hierarchy contraints
 */
public class InvalidFlagFieldHierarchyException extends SfApplicationException {
    private static final long serialVersionUID = 3038462023989737391L;


    public InvalidFlagFieldHierarchyException(FolderKey folderKey, String fieldName, String flagName) {
        super("The flag " + flagName + " for the field " + fieldName + " in folder " + folderKey.getGuid() + " needs to have the same value as its field parent");
    }
}
