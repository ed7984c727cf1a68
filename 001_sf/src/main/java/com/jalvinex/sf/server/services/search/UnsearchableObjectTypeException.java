package com.jalvinex.sf.server.services.search;

import com.collabnet.ctf.base.SfApplicationException;
import com.jalvinex.sf.server.types.ObjectType;

/**
 * Signals during a search call that ObjectType is not searchable.
 * 
 */
public class UnsearchableObjectTypeException extends SfApplicationException {

    private static final long serialVersionUID = -2052994323296690420L;

    /**
     * The type goes in through string concatenation, so a null objectType prints as "null" rather
     * than failing.
     */
    public UnsearchableObjectTypeException(ObjectType objectType) {
        super("The given objectType: " + objectType + " is not searchable.");
    }

}
