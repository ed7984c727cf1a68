package com.jalvinex.sf.server.common.querygenerator.element;

/** A field of a query: its name and the table column that holds it. */
public class FieldElement {
    private final String mName;
    private final String mColumn;

    public FieldElement(String name, String column) {
        mName = name;
        mColumn = column;
    }

    public String getName() {
        return mName;
    }

    public String getColumn() {
        return mColumn;
    }
}
