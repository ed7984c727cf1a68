package com.jalvinex.sf.server.services.field;

import java.io.Serializable;

/** A field of a folder's objects. */
public class FieldDO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String mName;

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }
}
