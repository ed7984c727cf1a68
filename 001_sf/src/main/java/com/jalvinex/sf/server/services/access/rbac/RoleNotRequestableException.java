/*
 * Signals an attempt to request, or change a request for, a role that cannot be requested. The
 * constructors vary in message detail, and one takes a caller-written message.
 */
package com.jalvinex.sf.server.services.access.rbac;

import com.collabnet.ctf.base.SfApplicationException;
import com.jalvinex.sf.server.types.RoleKey;

/**
 * Thrown when trying to request or modify role request for a non-requestable role.
 *
 */
public class RoleNotRequestableException extends SfApplicationException {
    //~ Static fields/initializers   ----------------------------------------------------------------

    private static final long serialVersionUID = -8154062439303837066L;

    //~ Constructors   ------------------------------------------------------------------------------

    public RoleNotRequestableException(RoleKey roleId, Exception ex) {
        super("The role" + roleId.getGuid() + " is not requestable", ex);
    }

    /**
     * roleId must be non-null, because its GUID is read to build the message.
     */
    public RoleNotRequestableException(RoleKey roleId) {
        super("The role " + roleId.getGuid() + " is not requestable");
    }

    public RoleNotRequestableException() {
        super("The role is not a requestable role");
    }

    /**
     * The caller's text becomes the whole message as given, with no role id added.
     */
    public RoleNotRequestableException(String cause) {
        super(cause);
    }
}
