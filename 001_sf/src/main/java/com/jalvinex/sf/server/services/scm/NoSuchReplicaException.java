package com.jalvinex.sf.server.services.scm;

import com.collabnet.ctf.base.SfApplicationException;
import com.jalvinex.sf.server.types.ExternalSystemKey;

/**
 * A typical "object not found" exception that can be thrown from any replica-readable results.
 *
 */
public class NoSuchReplicaException extends SfApplicationException {

    /** serial version id */
    private static final long serialVersionUID = 8564503992842921962L;

    /**
     * NoSuchReplicaException constructor
     *
     * @param systemId the system ID
     * @param replicaPath the replica path
     */
    public NoSuchReplicaException(ExternalSystemKey systemId, String replicaPath) {
        // systemId and replicaPath appear through string concatenation, so null shows as "null".
        super("No replica with system: " + systemId + " and path: " + replicaPath);
    }

}
