package com.jalvinex.sf.server.services.access.rbac;

import com.collabnet.ctf.common.exceptions.PermissionDeniedException;

/** The user's roles do not grant the operation. */
public class RBACPermissionDeniedException extends PermissionDeniedException {
    private static final long serialVersionUID = 1L;

    public RBACPermissionDeniedException(String message) {
        super(message);
    }
}
