package com.jalvinex.sf.server.types;

public class GuidKey extends ObjectKey {
    private static final long serialVersionUID = 1L;

    public GuidKey(String guid) {
        super(guid);
    }
}
