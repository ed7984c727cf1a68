/* Stand-in for the outside base library com.collabnet.ctf, which no registry serves. */
package com.collabnet.ctf.base;

/** Checked failure of an application rule. */
public class SfApplicationException extends Exception {
    private static final long serialVersionUID = 1L;

    public SfApplicationException() {
    }

    public SfApplicationException(String message) {
        super(message);
    }

    public SfApplicationException(String message, Throwable cause) {
        super(message, cause);
    }
}
