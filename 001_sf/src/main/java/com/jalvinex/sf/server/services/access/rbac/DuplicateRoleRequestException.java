/*
 * Signals that a user already has the same role request pending in a project. The constructors
 * differ only in how much detail goes into the message and whether a cause is chained.
 */
package com.jalvinex.sf.server.services.access.rbac;

import com.collabnet.ctf.base.SfApplicationException;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.RoleKey;

/**
 * Thrown if an user requests a Role that the user already has the same role request in the project
 *
 */
public class DuplicateRoleRequestException extends SfApplicationException {
    //~ Static fields/initializers   ----------------------------------------------------------------

    private static final long serialVersionUID = 6305441426411332860L;

    //~ Constructors   ------------------------------------------------------------------------------

    public DuplicateRoleRequestException(RoleKey roleId, String username, ProjectPath scopeProject,
            Exception ex) {
        // roleId must not be null, since its GUID is read to build the message; a null username or
        // scopeProject is printed as "null".
        super("The request for the role " + roleId.getGuid() + " by user " + username
                + " in the project " + scopeProject + " already exists", ex);
    }

    public DuplicateRoleRequestException(RoleKey roleId, String username, ProjectPath scopeProject) {
        super("The request for the role " + roleId.getGuid() + " by user " + username
                + " in the project " + scopeProject + " already exists");
    }

    /**
     * Used when the role, user and project are not known, so the message names none of them.
     */
    public DuplicateRoleRequestException() {
        super("The request the role already exists");

    }

}
