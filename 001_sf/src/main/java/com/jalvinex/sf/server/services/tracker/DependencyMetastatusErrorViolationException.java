/*
 * Dependency violation for a closed parent that still has an open child, with a fixed message and
 * the closed-parent type.
 */
package com.jalvinex.sf.server.services.tracker;

import com.jalvinex.sf.server.types.ArtifactKey;

public class DependencyMetastatusErrorViolationException extends DependencyViolationException {

    private static final long serialVersionUID = -6101269663895073281L;

    public static final String ERROR_MSG = "Closed parent cannot have open child";

    public DependencyMetastatusErrorViolationException(ArtifactKey parentId, ArtifactKey childId) {
        super(parentId, childId, ERROR_MSG, DependencyViolationException.TYPE_CLOSED_PARENT);
    }

    /**
     * Returns the constant directly instead of the stored field; the constructor stores the same
     * value, so the two agree.
     */
    @Override
    public String getViolationType() {
        return DependencyViolationException.TYPE_CLOSED_PARENT;
    }
}
