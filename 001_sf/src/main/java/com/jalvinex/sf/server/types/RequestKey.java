package com.jalvinex.sf.server.types;

public class RequestKey extends ObjectKey {
    private static final long serialVersionUID = 1L;

    public RequestKey(String guid) {
        super(guid);
    }
}
