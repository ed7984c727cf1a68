package com.jalvinex.sf.server.services.field;

import com.collabnet.ctf.base.SfApplicationException;

/**
 * Thrown when a field value by a certain name already exists.
 *
 */
public class FieldValueAlreadyExistsException extends SfApplicationException {
    private static final long serialVersionUID = 7635798269951511369L;


    /**
     * @param fieldName  name of the field
     * @param fieldValue the duplicate value
     */
    public FieldValueAlreadyExistsException(final String fieldName,
                                            final String fieldValue) {
        // No folder is named, so the message alone does not say which folder's field held the
        // duplicate.
        super("Attempt to create duplicate field value"
                + " (" + fieldValue + ") for field (" + fieldName + ").");
    }
}
