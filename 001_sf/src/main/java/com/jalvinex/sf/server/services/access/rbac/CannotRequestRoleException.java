package com.jalvinex.sf.server.services.access.rbac;

import com.collabnet.ctf.base.SfApplicationException;
import com.jalvinex.sf.server.types.RoleKey;

/**
 * Thrown if an attempt is made to Request a role for which the user has insufficent permission
 *
 */
public class CannotRequestRoleException extends SfApplicationException {
    //~ Static fields/initializers   ----------------------------------------------------------------

    private static final long serialVersionUID = 7737647878562486171L;

    //~ Constructors   ------------------------------------------------------------------------------

    public CannotRequestRoleException(RoleKey roleId, String username, Exception ex) {
        // roleId must not be null, because its GUID is read for the message. A null username is
        // printed as the text "null". The cause is kept for exception chaining.
        super("The user " + username + " cannot request the role " + roleId.getGuid(), ex);
    }

    /**
     * Same message as above but with no cause, for checks that fail without an underlying
     * exception.
     */
    public CannotRequestRoleException(RoleKey roleId, String username) {
        super("The user " + username + " cannot request the role " + roleId.getGuid());
    }

    /**
     * Generic message for callers that have neither the role nor the user to report.
     */
    public CannotRequestRoleException() {
        super("The user cannot request the role");
    }
}
