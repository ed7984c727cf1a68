package com.jalvinex.sf.server.services.tracker;

import com.collabnet.ctf.base.SfApplicationException;
import com.jalvinex.sf.server.types.ProjectPath;

/**
 * Signals that an attempt to modify the base tracker unit was invalid.
 */
public class InvalidBaseUnitModificationException extends SfApplicationException {

    private static final long serialVersionUID = 5109334616669791396L;

    public InvalidBaseUnitModificationException(ProjectPath projectPath, TrackerUnitDO trackerUnitDO) {
        // trackerUnitDO and its id must be non-null, since the GUID is read for the message.
        super("The unit " + trackerUnitDO.getId().getGuid() + "at project " + projectPath.getPathString() + " cannot be modified in the specified way.");
    }
}
