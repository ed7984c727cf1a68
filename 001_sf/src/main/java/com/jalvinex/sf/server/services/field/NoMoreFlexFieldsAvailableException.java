/*
 * Reports that a folder has no free column names left under a given prefix, naming the folder by
 * its GUID and the prefix.
 */
package com.jalvinex.sf.server.services.field;

import com.collabnet.ctf.base.SfApplicationException;
import com.jalvinex.sf.server.types.FolderKey;

public class NoMoreFlexFieldsAvailableException extends SfApplicationException {

    private static final long serialVersionUID = 1840519459986412499L;


    public NoMoreFlexFieldsAvailableException(FolderKey folderKey, final String columnNamePrefix) {
        super("The folder (" + folderKey.getGuid() + ") does not have any more available column names beginning with prefix (" + columnNamePrefix + ").");
    }
}
