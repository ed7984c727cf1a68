package com.jalvinex.sf.server.services.tracker;

import com.collabnet.ctf.base.SfApplicationException;
import com.jalvinex.sf.server.types.ProjectPath;

/**
 * Signals that a tracker unit at a project attempted to exceed the maximum limit.
 */
public class UnitMultiplierExceededException extends SfApplicationException {

    private static final long serialVersionUID = 1745101544734645594L;

    public UnitMultiplierExceededException(ProjectPath projectPath) {
        // Only the project path is recorded; neither the limit nor the attempted count is part of
        // the message.
        super("A unit at project " + projectPath.getPathString() + " attemped to exceed the maximum limit.");
    }
}
