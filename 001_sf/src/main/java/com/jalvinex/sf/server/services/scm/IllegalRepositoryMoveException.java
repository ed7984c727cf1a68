package com.jalvinex.sf.server.services.scm;

import com.collabnet.ctf.base.SfApplicationException;
import com.jalvinex.sf.server.types.RepositoryKey;

/**
 * This exception is thrown to indicate that the SCM adapter was unable to move the repository requested. More
 * specifically, this would be thrown when an attempt by a SCM adapter to move a repository cannot be performed.
 *
 */
public class IllegalRepositoryMoveException extends SfApplicationException {

    /** serial version id */
    private static final long serialVersionUID = -1531433874154568766L;

    /**
     * IllegalRepositoryMoveException constructor
     *
     * @param repoKey the repository key
     * @param reason the reason this repository cannot be moved
     */
    public IllegalRepositoryMoveException(RepositoryKey repoKey, String reason) {
        // repoKey appears through its string form, and reason starts on a new line after
        // "Reason:".
        super("The repository " + repoKey + "cannot be moved. Reason: \n" + reason);
    }
}
