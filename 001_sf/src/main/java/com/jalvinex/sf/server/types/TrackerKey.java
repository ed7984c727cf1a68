package com.jalvinex.sf.server.types;

public class TrackerKey extends ObjectKey {
    private static final long serialVersionUID = 1L;

    public TrackerKey(String guid) {
        super(guid);
    }
}
