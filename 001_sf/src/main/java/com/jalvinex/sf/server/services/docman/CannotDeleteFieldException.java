/*
 * Signals that a named field in a folder may not be deleted.
 */
package com.jalvinex.sf.server.services.docman;

import com.collabnet.ctf.base.SfApplicationException;
import com.jalvinex.sf.server.types.FolderPath;

public class CannotDeleteFieldException extends SfApplicationException {
    private static final long serialVersionUID = 6130684463554772657L;


    /**
     * A null folderPath fails inside the message concatenation, before this exception is built.
     */
    public CannotDeleteFieldException(FolderPath folderPath, String fieldName) {
        super("The field " + fieldName + " in folder " + folderPath.getPathString() + " cannot be deleted.");
    }
}
