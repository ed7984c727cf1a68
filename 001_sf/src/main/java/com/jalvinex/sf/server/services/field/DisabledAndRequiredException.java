package com.jalvinex.sf.server.services.field;

import com.collabnet.ctf.base.SfApplicationException;
import com.jalvinex.sf.server.types.FolderKey;

/**
 * Thrown when a field is to be both disabled and required, which is an
 * impossibility
 */
public class DisabledAndRequiredException extends SfApplicationException {
    private static final long serialVersionUID = -4936247658533038285L;

    /**
     * @param fieldName -
     *            the name of the field that is both disabled and required
     */
    public DisabledAndRequiredException(FolderKey folderKey, String fieldName) {
        // folderKey must not be null; the field and folder are recorded only in the message text,
        // with no getters.
        super("The field" + fieldName + " in folder " + folderKey.getGuid() + " cannot be both disabled and required.");
    }
}
