package com.jalvinex.sf.server.services.tracker;

import com.collabnet.ctf.base.SfApplicationException;
import com.jalvinex.sf.server.types.ProjectPath;

/**
 * Signals that a tracker unit is being provided an unacceptable name.
 */
public class InvalidUnitNameException extends SfApplicationException {

    private static final long serialVersionUID = -5723650133392192184L;

    public InvalidUnitNameException(ProjectPath projectPath) {
        // Only the project path is reported; the rejected name is not part of the message.
        super("Attempting to create a unit with an invalid name at at project " + projectPath.getPathString() + ".");
    }
}
