package com.jalvinex.sf.server.types;

public class ExternalSystemKey extends ObjectKey {
    private static final long serialVersionUID = 1L;

    public ExternalSystemKey(String guid) {
        super(guid);
    }
}
