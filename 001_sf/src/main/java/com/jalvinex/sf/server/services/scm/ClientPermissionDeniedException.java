package com.jalvinex.sf.server.services.scm;

/**
 * The exception thrown whenever a client fails a permission for whatever reason.
 */
public class ClientPermissionDeniedException extends Exception {
    /** serial version id */
    private static final long serialVersionUID = -1541885563025865837L;

    /**
     * Constructs an instance of <code>ClientPermissionDeniedException</code> with the specified detail message.
     * 
     * @param msg
     *            the detail message.
     */
    public ClientPermissionDeniedException(String msg) {
        // This is a checked exception, so callers must catch or declare it. No cause is attached
        // here.
        super(msg);
    }

    /**
     * Constructs an instance of <code>ClientPermissionDeniedException</code> with the specified detail message and a
     * passed in exception
     * 
     * @param msg
     *            the detail message.
     * @param t
     *            the passed in exception
     */
    public ClientPermissionDeniedException(String msg, Throwable t) {
        // t is kept as the cause and is returned by getCause().
        super(msg, t);
    }
}
