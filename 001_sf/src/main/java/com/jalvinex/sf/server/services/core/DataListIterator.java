package com.jalvinex.sf.server.services.core;

/** Walks the rows of a DataList: next() moves to the following row and tells whether there is one. */
public class DataListIterator {
    private final DataList mList;
    private int mIndex = -1;

    public DataListIterator(DataList list) {
        mList = list;
    }

    public boolean next() {
        if (mIndex < mList.size()) {
            mIndex++;
        }
        return mIndex < mList.size();
    }

    /** The current row's value in the column at index. */
    public Object getColumnData(int index) {
        return mList.getColumnData(mList.get(mIndex), index);
    }
}
