package com.jalvinex.sf.server.types;

import java.io.Serializable;

/** The path of a project, such as "projects.demo". */
public class ProjectPath implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String mPathString;

    public ProjectPath(String pathString) {
        mPathString = pathString;
    }

    public String getPathString() {
        return mPathString;
    }

    public String toString() {
        return mPathString;
    }
}
