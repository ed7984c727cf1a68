package com.jalvinex.sf.server.types;

public class FieldValueKey extends ObjectKey {
    private static final long serialVersionUID = 1L;

    public FieldValueKey(String guid) {
        super(guid);
    }
}
