/*
 * Reports that a tracker unit in a project cannot be deleted, naming the unit by its guid and the
 * project by its path.
 */
package com.jalvinex.sf.server.services.tracker;

import com.collabnet.ctf.base.SfApplicationException;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.TrackerUnitKey;

/**
 * Signals that a tracker unit cannot be deleted.
 */
public class CannotDeleteUnitException extends SfApplicationException {

    private static final long serialVersionUID = -7690485236484447665L;

    /**
     * Both arguments are dereferenced while the message is built, so neither may be null.
     */
    public CannotDeleteUnitException(ProjectPath projectPath, TrackerUnitKey trackerUnitKey) {
        super("The unit " + trackerUnitKey.getGuid() + "at project " + projectPath.getPathString() + " cannot be deleted.");
    }
}
