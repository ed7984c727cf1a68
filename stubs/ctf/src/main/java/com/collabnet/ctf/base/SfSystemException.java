/* Stand-in for the outside base library com.collabnet.ctf, which no registry serves. */
package com.collabnet.ctf.base;

/** Unchecked failure of the system (configuration, lookups, programming errors). */
public class SfSystemException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public SfSystemException() {
    }

    public SfSystemException(String message) {
        super(message);
    }

    public SfSystemException(Throwable cause) {
        super(cause);
    }
}
