package com.jalvinex.sf.common.user;

import java.io.Serializable;

/** The status of a user account, such as "Active" or "Disabled". */
public class UserStatus implements Serializable {
    private static final long serialVersionUID = 1L;

    private String mValue;

    public String getValue() {
        return mValue;
    }

    public void setValue(String value) {
        mValue = value;
    }
}
