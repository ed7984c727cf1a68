/*
 * Reports that a column name is already used by a field in a folder; it extends SfSystemException,
 * not SfApplicationException.
 */
package com.jalvinex.sf.server.services.field;

import com.collabnet.ctf.base.SfSystemException;
import com.jalvinex.sf.server.types.FolderKey;

public class FieldColumnNameAlreadyUsedException extends SfSystemException {
    private static final long serialVersionUID = -5068924832092325891L;


    public FieldColumnNameAlreadyUsedException(FolderKey folderKey, String columnName) {
        super("The column name (" + columnName + ") is already used in a Field for folder (" + folderKey.getGuid() + ").");
    }
}
