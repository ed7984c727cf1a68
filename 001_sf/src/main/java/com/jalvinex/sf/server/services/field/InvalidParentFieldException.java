/*
 * Reports a problem with a field's parent, carrying only the caller's message and no structured
 * details.
 */
package com.jalvinex.sf.server.services.field;

import com.collabnet.ctf.base.SfApplicationException;

public class InvalidParentFieldException extends SfApplicationException {
    private static final long serialVersionUID = -4257348130464980251L;


    /**
     * @param message description of the problem
     */
    public InvalidParentFieldException(final String message) {
        super(message);
    }
}
