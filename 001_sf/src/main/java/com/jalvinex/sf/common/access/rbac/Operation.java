package com.jalvinex.sf.common.access.rbac;

import java.io.Serializable;

/** An operation that role-based access control grants or denies. */
public class Operation implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String mName;

    public Operation(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
