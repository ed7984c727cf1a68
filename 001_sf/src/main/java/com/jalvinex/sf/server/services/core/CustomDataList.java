package com.jalvinex.sf.server.services.core;

import com.collabnet.ctf.base.SfSystemException;

/**
 * A DataList of row objects. Its columns are the ids in getAvailableColumns(), named by
 * getColumnName, and a row gives the value of a column by its id.
 */
public abstract class CustomDataList<E extends CustomDataRow> extends DataList {
    private static final long serialVersionUID = 1L;

    private int[] mAvailableColumns = new int[0];

    public int[] getAvailableColumns() {
        return mAvailableColumns.clone();
    }

    public void setAvailableColumns(int[] availableColumns) {
        mAvailableColumns = availableColumns.clone();
    }

    /** Makes a row from values given in the order of getAvailableColumns(), and adds it. */
    public abstract E addRow(Object[] columnData);

    protected abstract String getColumnName(int columnId) throws InvalidColumnIndexException;

    public String[] getColumnNames() {
        String[] names = new String[mAvailableColumns.length];
        try {
            for (int i = 0; i < names.length; i++) {
                names[i] = getColumnName(mAvailableColumns[i]);
            }
        } catch (InvalidColumnIndexException e) {
            throw new SfSystemException(e);
        }
        return names;
    }

    protected Object getColumnData(Object row, int index) {
        return ((CustomDataRow) row).getColumnDataById(mAvailableColumns[index]);
    }
}
