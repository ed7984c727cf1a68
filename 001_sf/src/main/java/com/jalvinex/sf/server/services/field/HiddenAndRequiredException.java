package com.jalvinex.sf.server.services.field;

import com.collabnet.ctf.base.SfApplicationException;
import com.jalvinex.sf.server.types.FolderKey;

/**
 * Thrown when a field is to be both hidden and required, which is an
 * impossibility
 */
public class HiddenAndRequiredException extends SfApplicationException {
    private static final long serialVersionUID = -202674262035443561L;


    /**
     * @param fieldName -
     *            the name of the field that is both hidden and required
     */
    public HiddenAndRequiredException(FolderKey folderKey, String fieldName) {
        // folderKey must not be null; the field and folder are recorded only in the message text.
        super("The field " + fieldName + " in folder " + folderKey.getGuid() + " cannot be both hidden and required.");
    }
}
