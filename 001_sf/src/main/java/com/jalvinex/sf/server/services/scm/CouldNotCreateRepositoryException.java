package com.jalvinex.sf.server.services.scm;

import com.collabnet.ctf.base.SfApplicationException;

/**
 * This exception is thrown to indicate that the SCM adapter was unable to create the repository requested. More
 * specifically, this would be thrown when an attempt by a SCM adapter to create a repository fails for any reason.
 *
 */
public class CouldNotCreateRepositoryException extends SfApplicationException {

    /** serial version id */
    private static final long serialVersionUID = 168644594397713291L;

    /**
     * CouldNotCreateRepositoryException constructor
     *
     * @param reason the reason the repository could not be created
     */
    public CouldNotCreateRepositoryException(String reason) {
        // reason becomes the message, with no nested exception.
        super(reason);
    }

    /**
     * CouldNotCreateRepositoryException constructor
     *
     * @param reason the reason the repository could not be created
     * @param e the nested exception
     */
    public CouldNotCreateRepositoryException(String reason, Exception e) {
        // e is passed on as the nested exception, so the original failure stays with this one.
        super(reason, e);
    }

}
