package com.jalvinex.sf.server.services.core;

import com.jalvinex.sf.server.common.querygenerator.Query;
import com.jalvinex.sf.server.fields.sfmain.FolderFields;

/** A list of folders, one row of folder fields each. */
public class FolderList extends DataList {
    private static final long serialVersionUID = 1L;

    /** A query of all folder fields from the folder table, with no clauses yet. */
    public static Query getBaseQuery(FolderFields fields) {
        return new Query(fields.getTableName(), fields.getFieldColumns());
    }
}
