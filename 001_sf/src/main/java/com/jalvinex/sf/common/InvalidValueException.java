package com.jalvinex.sf.common;

import com.collabnet.ctf.base.SfSystemException;

/** A value read from data or settings is not valid; the message names the value. */
public class InvalidValueException extends SfSystemException {
    private static final long serialVersionUID = 1L;

    public InvalidValueException(String message) {
        super(message);
    }
}
