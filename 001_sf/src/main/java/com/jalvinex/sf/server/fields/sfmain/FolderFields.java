package com.jalvinex.sf.server.fields.sfmain;

import java.util.LinkedHashMap;
import java.util.Map;

/** The fields of a folder and the columns of the folder table (see sf-schema.sql) that hold them. */
public class FolderFields {
    private final Map<String, String> mFieldColumns = new LinkedHashMap<String, String>();

    public FolderFields() {
        mFieldColumns.put("id", "id");
        mFieldColumns.put("title", "title");
        mFieldColumns.put("pathString", "path");
        mFieldColumns.put("parentFolderPathString", "parent_folder_path");
        mFieldColumns.put("projectPathString", "project_path");
        mFieldColumns.put("deleted", "is_deleted");
    }

    public String getTableName() {
        return "folder";
    }

    public Map<String, String> getFieldColumns() {
        return mFieldColumns;
    }
}
