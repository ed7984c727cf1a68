package com.jalvinex.sf.server.services.docman;

import com.collabnet.ctf.base.SfApplicationException;
import com.jalvinex.sf.server.types.FolderPath;

/**
 * Exception that indicates that a field value was in use and therefore cannot
 * be deleted.
 */
public class FieldValueInUseException extends SfApplicationException {
    private static final long serialVersionUID = -5967120897815507789L;


    /**
     * Built from the root folder's path, which must not be null; the field and value appear only
     * in the message and are not stored.
     */
    public FieldValueInUseException(FolderPath rootFolderPath,
                                    String fieldName,
                                    String fieldValue) {
        super("The field value " + fieldValue + " of field " + fieldName + " in folder " + rootFolderPath.getPathString() + " cannot be deleted.");
    }
}
