package com.jalvinex.sf.server.types;

import java.io.Serializable;

/**
 * The path of a folder inside a project: the project path, such as "projects.demo", and the
 * dotted folder path, such as "docman.root.docs". The full path joins them with "/".
 */
public class FolderPath implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String mProjectPathString;
    private final String mFolderPathString;

    public FolderPath(String projectPathString, String folderPathString) {
        mProjectPathString = projectPathString;
        mFolderPathString = folderPathString;
    }

    public String getProjectPathString() {
        return mProjectPathString;
    }

    public String getFolderPathString() {
        return mFolderPathString;
    }

    public String getPathString() {
        return mProjectPathString + "/" + mFolderPathString;
    }

    public String toString() {
        return getPathString();
    }
}
