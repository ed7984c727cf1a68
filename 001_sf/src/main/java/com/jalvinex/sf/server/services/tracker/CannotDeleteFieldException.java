/*
 * Reports that a named field in a folder cannot be deleted; the message embeds the folder's path
 * string, so folderPath has to be non-null.
 */
package com.jalvinex.sf.server.services.tracker;

import com.collabnet.ctf.base.SfApplicationException;
import com.jalvinex.sf.server.types.FolderPath;

/**
 * Signals that a field in a folder cannot be deleted.
 * 
 */
public class CannotDeleteFieldException extends SfApplicationException {

    private static final long serialVersionUID = 6130684463554772657L;

    public CannotDeleteFieldException(FolderPath folderPath, String fieldName) {
        super("The field " + fieldName + " in folder " + folderPath.getPathString() + " cannot be deleted.");
    }
}
