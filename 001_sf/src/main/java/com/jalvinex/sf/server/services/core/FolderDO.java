package com.jalvinex.sf.server.services.core;

import com.jalvinex.sf.server.types.ObjectKey;

import java.io.Serializable;

/** A folder. */
public class FolderDO implements Serializable {
    private static final long serialVersionUID = 1L;

    private ObjectKey mId;

    public ObjectKey getId() {
        return mId;
    }

    public void setId(ObjectKey id) {
        mId = id;
    }
}
