/*
 * Reports that a required artifact field was left without a value, and keeps the field name for
 * whoever catches it.
 */
package com.jalvinex.sf.server.services.tracker;

import com.collabnet.ctf.base.SfApplicationException;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.TrackerKey;

public class ArtifactFieldRequiredException extends SfApplicationException {

    private static final long serialVersionUID = 9004576693814247701L;

    private String mFieldName;

    public String getFieldName() {
        return mFieldName;
    }

    /**
     * Names the folder by its path string; getPathString is called at once, so folderPath must not
     * be null.
     */
    public ArtifactFieldRequiredException(FolderPath folderPath, String fieldName) {
        super("The field " + fieldName + " is a required field in folder " + folderPath.getPathString()
            + " and therefore must have a value.");
        mFieldName = fieldName;
    }

    /**
     * Gives the same message, but names the folder by the tracker key's guid rather than a path.
     */
    public ArtifactFieldRequiredException(TrackerKey trackerKey, String fieldName) {
        super("The field " + fieldName + " is a required field in folder " + trackerKey.getGuid()
            + " and therefore must have a value.");
        mFieldName = fieldName;
    }
}
