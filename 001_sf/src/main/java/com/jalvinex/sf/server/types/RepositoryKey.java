package com.jalvinex.sf.server.types;

public class RepositoryKey extends ObjectKey {
    private static final long serialVersionUID = 1L;

    public RepositoryKey(String guid) {
        super(guid);
    }
}
