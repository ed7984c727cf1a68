package com.jalvinex.sf.server.services.access.rbac;

import com.collabnet.ctf.base.SfApplicationException;
import com.jalvinex.sf.server.types.RoleKey;

/**
 * Thrown if a role is not found with the given id, or if a role cannot be found matching the criteria
 *
 */
public class RoleNotFoundException extends SfApplicationException {
    //~ Static fields/initializers   ----------------------------------------------------------------

    private static final long serialVersionUID = -7762170547647479673L;

    //~ Constructors   ------------------------------------------------------------------------------

    public RoleNotFoundException(RoleKey roleId, Exception ex) {
        // roleId must not be null, because its GUID is put inside the parentheses of the message.
        // The cause is kept for chaining.
        super("No roles were found with id (" + roleId.getGuid() + ")", ex);
    }

    public RoleNotFoundException(RoleKey roleId) {
        // Same message without a cause, for a lookup by id that returned nothing.
        super("No roles were found with id (" + roleId.getGuid() + ")");

    }

    /**
     * Used when a search by criteria, not by id, finds no role, so there is no id to report.
     */
    public RoleNotFoundException() {
        super("No roles were found matching the criteria");

    }
}
