package com.jalvinex.sf.server.types;

import java.io.Serializable;

/** The kind of a stored object, such as "artifact" or "request". */
public class ObjectType implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String mName;

    public ObjectType(String name) {
        mName = name;
    }

    public String toString() {
        return mName;
    }
}
