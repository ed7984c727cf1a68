/*
 * Rejects an incoming email because of a mail content problem; the exception has a fixed message
 * and holds no extra state.
 */
package com.jalvinex.sf.server.services.tracker;

import com.collabnet.ctf.base.SfApplicationException;

public class ArtifactMailContentViolationException extends SfApplicationException {

    private static final long serialVersionUID = -5640982252383603873L;

    public ArtifactMailContentViolationException() {
        super("Rejected the email because there is a problem with mail content.");
    }
}
