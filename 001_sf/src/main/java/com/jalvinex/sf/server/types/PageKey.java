package com.jalvinex.sf.server.types;

public class PageKey extends ObjectKey {
    private static final long serialVersionUID = 1L;

    public PageKey(String guid) {
        super(guid);
    }
}
