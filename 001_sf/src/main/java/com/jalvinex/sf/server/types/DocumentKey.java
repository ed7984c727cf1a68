package com.jalvinex.sf.server.types;

public class DocumentKey extends ItemKey {
    private static final long serialVersionUID = 1L;

    public DocumentKey(String guid) {
        super(guid);
    }
}
