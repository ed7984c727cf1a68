package com.jalvinex.sf.server.services.attachment;

import com.jalvinex.sf.server.types.ObjectKey;

import java.io.Serializable;

/** A file attached to an object. */
public class AttachmentDO implements Serializable {
    private static final long serialVersionUID = 1L;

    private ObjectKey mId;

    public ObjectKey getId() {
        return mId;
    }

    public void setId(ObjectKey id) {
        mId = id;
    }
}
