package com.jalvinex.sf.server.services.scm;

import com.collabnet.ctf.base.SfApplicationException;

/**
 * An general (catch-all) exception thrown when any problems occur Any checked exceptions will be wrapped in this
 * exception and the root exception can be accessed with the getCause() method or with the Throwable.getStackTrace()
 * method.
 *
 */
public class ScmLimitationException extends SfApplicationException {

    /** serial version id */
    private static final long serialVersionUID = -5830693294178146986L;

    /**
     * ScmLimitationException constructor
     *
     * @param reason the reason for the limitation
     */
    public ScmLimitationException(String reason) {
        // reason becomes the message, with no nested exception.
        super(reason);
    }

    /**
     * ScmLimitationException constructor
     *
     * @param reason the reason for the limitation
     * @param e the nested exception
     */
    public ScmLimitationException(String reason, Exception e) {
        // e is passed on as the nested exception, so the original failure stays with this one.
        super(reason, e);
    }

}
