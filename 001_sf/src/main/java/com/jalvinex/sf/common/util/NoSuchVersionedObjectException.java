package com.jalvinex.sf.common.util;

import com.collabnet.ctf.base.SfApplicationException;

/** No stored object matches the given versioned object. */
public class NoSuchVersionedObjectException extends SfApplicationException {
    private static final long serialVersionUID = 1L;

    public NoSuchVersionedObjectException(String message) {
        super(message);
    }
}
