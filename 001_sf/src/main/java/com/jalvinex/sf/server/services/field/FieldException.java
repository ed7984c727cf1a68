package com.jalvinex.sf.server.services.field;

import com.collabnet.ctf.base.SfApplicationException;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.FolderPath;

/**
 * One exception type for several field problems; the constructor chosen sets the message wording,
 * and no details are stored apart from the message.
 */
public class FieldException extends SfApplicationException {

    private static final long serialVersionUID = -2841499201800482494L;


    /**
     * Constructor used for class mismatch problems.
     *
     * @param folderPath path of the folder containing the field
     * @param fieldName name of the field
     * @param fieldValue value of the field
     * @param fieldValueClass name of the invalid value class
     */
    public FieldException(final FolderPath folderPath,
                           final String fieldName,
                           final String fieldValue,
                           final String fieldValueClass) {
        super("The field value class (" + fieldValueClass + ") is not a valid class"
                + " for field (" + fieldName + ") with value (" + fieldValue + ")"
                + " in folder (" + folderPath.getPathString() + ").");
    }


    /**
     * Constructor used for invalid field names.
     *
     * @param folderPath path of the folder
     * @param fieldName name of the field
     */
    public FieldException(final FolderPath folderPath,
                      final String fieldName) {
        // This form and the FolderKey form below differ only in naming the folder by path or by
        // GUID.
        super("The field name (" + fieldName + ") is not valid in folder (" + folderPath.getPathString() + ").");
    }
    
    /**
     * Constructor used for invalid field names.
     *
     * @param folderKey key of the folder
     * @param fieldName name of the field
     */
    public FieldException(final FolderKey folderKey,
                      final String fieldName) {
        super("The field name (" + fieldName + ") is not valid in folder (" + folderKey.getGuid() + ").");
    }
    
    
    /**
     * Constructor used for initial field value issues.
     *
     * @param folderPath path of the folder
     * @param fieldName name of the field
     * @param message description of the problem
     */
    public FieldException(final FolderPath folderPath,
                       final String fieldName,
                       final String message) {
        // The caller's message is appended after the standard text, separated by a space.
        super("The field (" + fieldName + ") is not valid in folder (" + folderPath.getPathString() + "). " + message);
    }
}
