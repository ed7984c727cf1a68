package com.jalvinex.sf.server.types;

public class ItemKey extends ObjectKey {
    private static final long serialVersionUID = 1L;

    public ItemKey(String guid) {
        super(guid);
    }
}
