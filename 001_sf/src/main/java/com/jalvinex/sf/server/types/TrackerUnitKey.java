package com.jalvinex.sf.server.types;

public class TrackerUnitKey extends ObjectKey {
    private static final long serialVersionUID = 1L;

    public TrackerUnitKey(String guid) {
        super(guid);
    }
}
