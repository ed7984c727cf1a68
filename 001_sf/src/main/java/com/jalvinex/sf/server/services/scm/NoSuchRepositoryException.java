package com.jalvinex.sf.server.services.scm;

import com.collabnet.ctf.base.SfApplicationException;
import com.jalvinex.sf.server.types.ExternalSystemKey;

/**
 * A typical "object not found" exception that can be thrown from any repository-readable results.
 *
 */
public class NoSuchRepositoryException extends SfApplicationException {

    /** serial version id */
    private static final long serialVersionUID = -7759177371699169917L;

    /**
     * NoSuchRepositoryException constructor
     *
     * @param systemId the system ID
     * @param repositoryPath the repository path
     */
    public NoSuchRepositoryException(ExternalSystemKey systemId, String repositoryPath) {
        // systemId and repositoryPath appear through string concatenation, so null shows as
        // "null".
        super("No repository with system: " + systemId + " and path: " + repositoryPath);
    }

}
