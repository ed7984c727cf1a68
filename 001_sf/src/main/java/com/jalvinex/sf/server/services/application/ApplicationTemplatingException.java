package com.jalvinex.sf.server.services.application;

import com.collabnet.ctf.base.SfApplicationException;

/** An application's data cannot be copied from a template project. */
public class ApplicationTemplatingException extends SfApplicationException {
    private static final long serialVersionUID = 1L;

    public ApplicationTemplatingException(String message, Throwable cause) {
        super(message, cause);
    }
}
