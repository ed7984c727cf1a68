package com.jalvinex.sf.server.services.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A table of rows under named columns. A plain row is an Object[] in column order. */
public class DataList implements Serializable {
    private static final long serialVersionUID = 1L;

    private String[] mColumnNames = new String[0];
    private final List<Object> mRows = new ArrayList<Object>();

    public String[] getColumnNames() {
        return mColumnNames.clone();
    }

    public void setColumnNames(String[] columnNames) {
        mColumnNames = columnNames.clone();
    }

    public boolean add(Object row) {
        return mRows.add(row);
    }

    public Object get(int index) {
        return mRows.get(index);
    }

    public int size() {
        return mRows.size();
    }

    public DataListIterator getListIterator() {
        return new DataListIterator(this);
    }

    /** The value of a row in the column at index, as getColumnNames() orders them. */
    protected Object getColumnData(Object row, int index) {
        return ((Object[]) row)[index];
    }
}
