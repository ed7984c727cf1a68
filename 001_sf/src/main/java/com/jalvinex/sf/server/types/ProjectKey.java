package com.jalvinex.sf.server.types;

public class ProjectKey extends ObjectKey {
    private static final long serialVersionUID = 1L;

    public ProjectKey(String guid) {
        super(guid);
    }
}
