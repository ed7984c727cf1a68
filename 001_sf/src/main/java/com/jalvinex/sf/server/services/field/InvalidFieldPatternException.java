package com.jalvinex.sf.server.services.field;

import com.collabnet.ctf.base.SfApplicationException;

/**
 * Thrown when the developer gets the regular expression wrong
 */
public class InvalidFieldPatternException extends SfApplicationException {
    private static final long serialVersionUID = -525218742804481051L;


    /**
     * @param message -
     *            description of the problem
     */
    public InvalidFieldPatternException(String message) {
        // The caller's description is the whole message; no pattern or field is stored.
        super(message);
    }
}
