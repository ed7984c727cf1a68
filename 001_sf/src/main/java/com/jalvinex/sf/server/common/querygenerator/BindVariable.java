package com.jalvinex.sf.server.common.querygenerator;

/** A named query parameter, whose value is given when the query is executed. */
public class BindVariable {
    private final String mName;

    public BindVariable(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
