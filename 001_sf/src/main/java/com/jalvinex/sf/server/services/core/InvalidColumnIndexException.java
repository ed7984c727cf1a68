package com.jalvinex.sf.server.services.core;

import com.collabnet.ctf.base.SfApplicationException;

public class InvalidColumnIndexException extends SfApplicationException {
    private static final long serialVersionUID = 1L;

    public InvalidColumnIndexException(String message) {
        super(message);
    }
}
