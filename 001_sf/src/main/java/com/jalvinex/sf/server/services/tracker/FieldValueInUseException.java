/*
 * Reports that a value of a field in a folder cannot be deleted, naming the value, the field and
 * the folder path; folderPath must be non-null.
 */
package com.jalvinex.sf.server.services.tracker;

import com.collabnet.ctf.base.SfApplicationException;
import com.jalvinex.sf.server.types.FolderPath;

public class FieldValueInUseException extends SfApplicationException {

    private static final long serialVersionUID = -5967120897815507789L;

    public FieldValueInUseException(FolderPath folderPath, String fieldName, String fieldValue) {
        super("The field value " + fieldValue + " of field " + fieldName + " in folder " + folderPath.getPathString()
            + " cannot be deleted.");
    }
}
