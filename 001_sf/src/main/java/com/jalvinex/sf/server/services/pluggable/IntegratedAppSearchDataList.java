/*
 * Holds rows of integrated-application search results and maps column names to numeric column ids,
 * so each row can be filled from an array of values. addRow walks the ids returned by the
 * inherited getAvailableColumns in order, pairing the i-th id with columnData[i]. Ids 0 and 1 are
 * the fixed project name and link columns; extra columns named through setOtherColumns take ids
 * from 2 upward. Those extra names must be set before any name or id lookup reaches past the fixed
 * columns.
 */
package com.jalvinex.sf.server.services.pluggable;

import com.collabnet.ctf.base.util.ArrayUtil;
import com.jalvinex.sf.server.services.core.CustomDataList;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.io.Serializable;

/**
 * Class to represent the list of search data results of integrated application
 *
 */
public class IntegratedAppSearchDataList<E extends IntegratedAppDataRow> extends CustomDataList<E> implements
        Cloneable, Serializable {

    private static final long serialVersionUID = 1521852286681453265L;

    private String[] mOtherColumns;

    private String mIntegratedAppResultType;

    public String getIntegratedAppResultType() {
        return mIntegratedAppResultType;
    }

    public void setIntegratedAppResultType(String integratedAppResultType) {
        this.mIntegratedAppResultType = integratedAppResultType;
    }

    @SuppressFBWarnings("EI_EXPOSE_REP")
    public String[] getOtherColumns() {
        return mOtherColumns;
    }

    @SuppressFBWarnings("EI_EXPOSE_REP2")
    public void setOtherColumns(String[] otherColumns) {
        this.mOtherColumns = otherColumns;
    }

    /**
     * Hands the row to the inherited add and returns true whatever that call returns.
     */
    public boolean add(E o) {
        IntegratedAppDataRow dataRow = o;
        super.add(dataRow);
        return true;
    }

    public Class<?> getRowClass() {
        return IntegratedAppDataRow.class;
    }

    /**
     * Fills a new, empty row, so callers that need a subclass row must pass it to the two-argument
     * overload.
     */
    public E addRow(Object[] columnData) {
        return addRow(columnData, new IntegratedAppDataRow());
    }

    /**
     * Only ids 0, 1 and 2 store anything; any other available id is ignored. Id 2 takes a single
     * comma-separated string and splits it with ArrayUtil into the row's extra details.
     */
    @SuppressWarnings("unchecked")
	public E addRow(Object[] columnData, IntegratedAppDataRow dataRow) {
        int id;
        int[] ids = getAvailableColumns();
        for (int i = 0; i < ids.length; i++) {
            id = ids[i];
            switch (id) {
            case IntegratedAppDataRow.PROJECTNAME:
                dataRow.setProjectName((String) columnData[i]);
                break;
            case IntegratedAppDataRow.INTEGRATEDAPPLINK:
                dataRow.setIntegratedAppLink((String) columnData[i]);
                break;
            case IntegratedAppDataRow.OTHERS:
                dataRow.setOtherRowDetails(ArrayUtil
                        .stringtoArray((String) columnData[i], ","));
                break;
            default:
            }
        }

        add((E) dataRow);
        return (E) dataRow;
    }

    /**
     * Get the column name from the id
     *
     * @param columnId column id
     * @return the name of the column
     */
    protected String getColumnName(int columnId) {
        return getColumnNameById(columnId);
    }

    /**
     * Get the column id from the name
     *
     * @param columnName column name
     * @return the id of the column
     */
    protected int getColumnId(String columnName) {
        return getColumnIdByName(columnName);
    }

    /**
     * The two fixed names match ignoring case, but extra names must match exactly. With extra
     * columns {"Status","Owner"}, "Owner" is found at index 1 and gives id 1 + 2 = 3; a name that
     * matches nothing gives -1.
     */
    private int getColumnIdByName(String columnName) {
        if (columnName.equalsIgnoreCase(IntegratedAppDataRow.PROJECT_COLUMNNAME)) {
            return IntegratedAppDataRow.PROJECTNAME;
        } else if (columnName.equalsIgnoreCase(IntegratedAppDataRow.INTEGRATEDAPPLINK_COLUMNNAME)) {
            return IntegratedAppDataRow.INTEGRATEDAPPLINK;
        } else {
            String[] columnNames = getOtherColumns();
            if (columnNames != null) {
                for (int i = 0; i < columnNames.length; i++) {
                    if (columnName.equals(columnNames[i])) {
                        return i + IntegratedAppDataRow.OTHERS;
                    }
                }
            }
        }

        return -1;
    }

    /**
     * Reverses getColumnIdByName: with extra columns {"Status","Owner"}, id 3 gives index 3 - 2 =
     * 1, "Owner". Negative ids and ids past the last extra column give "".
     */
    private String getColumnNameById(int id) {
        String[] smOtherColumnNames = getOtherColumns();

        if (id == IntegratedAppDataRow.PROJECTNAME) {
            return IntegratedAppDataRow.PROJECT_COLUMNNAME;
        } else if (id == IntegratedAppDataRow.INTEGRATEDAPPLINK) {
            return IntegratedAppDataRow.INTEGRATEDAPPLINK_COLUMNNAME;
        } else if (id > IntegratedAppDataRow.OTHERS-1 && id < smOtherColumnNames.length + IntegratedAppDataRow.OTHERS) {
            return smOtherColumnNames[id - IntegratedAppDataRow.OTHERS];
        } else {
            return "";
        }
    }
}
