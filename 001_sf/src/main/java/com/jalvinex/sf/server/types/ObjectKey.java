package com.jalvinex.sf.server.types;

import java.io.Serializable;
import java.util.Objects;

/**
 * Identifies a stored object by its GUID. Keys of the same class with the same GUID are equal,
 * and a key prints as its GUID.
 */
public class ObjectKey implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String mGuid;

    public ObjectKey(String guid) {
        mGuid = guid;
    }

    public String getGuid() {
        return mGuid;
    }

    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && Objects.equals(mGuid, ((ObjectKey) o).mGuid);
    }

    public int hashCode() {
        return Objects.hashCode(mGuid);
    }

    public String toString() {
        return mGuid;
    }
}
