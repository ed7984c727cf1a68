/*
 * Reports a bad default value for a field, either through a fixed message listing the possible
 * causes or through a message the caller supplies.
 */
package com.jalvinex.sf.server.services.field;

import com.collabnet.ctf.base.SfApplicationException;
import com.jalvinex.sf.server.types.FolderKey;

/**
 * Used for problems caused by trying to set invalid values to be default
 */
public class InvalidDefaultFieldValueException extends SfApplicationException {
    private static final long serialVersionUID = -1367850629894937484L;


    /**
     * The folder-based message does not say which of the listed causes occurred; it names only the
     * field and the folder GUID.
     */
    public InvalidDefaultFieldValueException(FolderKey folderKey, String fieldName) {
        super("The field" + fieldName + " in folder " + folderKey.getGuid()
            + " has an invalid Default field value."
            + " Either value was specified when one was required,"
            + " more than one value was marked as the default,"
            + " the value was too large,"
            + " or the specified value was not in the set of defined field values for this field.");
    }


    /**
     * @param message message
     */
    public InvalidDefaultFieldValueException(String message) {
        super(message);
    }
}
