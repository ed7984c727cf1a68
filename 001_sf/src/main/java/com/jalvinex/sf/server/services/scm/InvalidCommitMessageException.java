package com.jalvinex.sf.server.services.scm;

/**
 * Exception representing an invalid commit message.
 *
 */
public class InvalidCommitMessageException extends Exception {
    /** serial version id */
    private static final long serialVersionUID = 4175966515765584586L;

    /**
     * Constructs an instance of <code>InvalidCommitMessageException</code> with the specified detail message.
     * 
     * @param msg
     *            the detail message.
     */
    public InvalidCommitMessageException(String msg) {
        // This is a checked exception that carries only a message, with no nested cause.
        super(msg);
    }
}
