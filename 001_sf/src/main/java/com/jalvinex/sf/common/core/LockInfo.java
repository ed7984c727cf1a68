package com.jalvinex.sf.common.core;

import com.jalvinex.sf.server.types.ObjectKey;

import java.io.Serializable;

/** A lock held on an object for an action, such as "edit". */
public class LockInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private final ObjectKey mObjectKey;
    private final String mAction;

    public LockInfo(ObjectKey objectKey, String action) {
        mObjectKey = objectKey;
        mAction = action;
    }

    public ObjectKey getObjectKey() {
        return mObjectKey;
    }

    public String getAction() {
        return mAction;
    }
}
