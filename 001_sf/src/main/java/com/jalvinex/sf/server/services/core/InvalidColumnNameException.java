package com.jalvinex.sf.server.services.core;

import com.collabnet.ctf.base.SfApplicationException;

public class InvalidColumnNameException extends SfApplicationException {
    private static final long serialVersionUID = 1L;

    public InvalidColumnNameException(String message) {
        super(message);
    }
}
