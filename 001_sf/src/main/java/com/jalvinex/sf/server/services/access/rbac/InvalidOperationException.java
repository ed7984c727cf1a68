package com.jalvinex.sf.server.services.access.rbac;

import com.collabnet.ctf.base.SfApplicationException;
import com.jalvinex.sf.common.access.rbac.Operation;

/**
 * Thrown if an operation specified to a service call was not valid
 *
 */
public class InvalidOperationException extends SfApplicationException {
    //~ Static fields/initializers   ----------------------------------------------------------------

    private static final long serialVersionUID = -8566927190938032498L;

    //~ Constructors   ------------------------------------------------------------------------------

    /**
     * @param operation
     * @param message
     */
    public InvalidOperationException(Operation operation, String message) {
        // A null operation is reported as "None", so this never dereferences null. For example,
        // message "Bad call" with no operation gives "Bad call - Received Operation: None".
        super(message + " - Received Operation: " + ((operation != null) ? operation.getName()
                                                                         : "None"));
    }
}
