/*
 * Dependency violation for a child that already has a parent; it passes a fixed message and the
 * parent-exists type to the base class, which stores the type for getViolationType.
 */
package com.jalvinex.sf.server.services.tracker;

import com.jalvinex.sf.server.types.ArtifactKey;

public class DependencyParentAlreadyExistViolationException extends DependencyViolationException {

    private static final long serialVersionUID = -8148834231405806127L;

    public static final String ERROR_MSG = "Child already has parent";

    public DependencyParentAlreadyExistViolationException(ArtifactKey parentId, ArtifactKey childId) {
        super(parentId, childId, ERROR_MSG, DependencyViolationException.TYPE_PARENT_EXISTS);
    }
}
