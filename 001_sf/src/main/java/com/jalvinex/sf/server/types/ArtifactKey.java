package com.jalvinex.sf.server.types;

public class ArtifactKey extends ItemKey {
    private static final long serialVersionUID = 1L;

    public ArtifactKey(String guid) {
        super(guid);
    }
}
