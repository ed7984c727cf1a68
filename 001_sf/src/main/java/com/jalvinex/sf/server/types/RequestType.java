package com.jalvinex.sf.server.types;

/** The object type of user requests. */
public final class RequestType {
    private static final ObjectType TYPE = new ObjectType("request");

    private RequestType() {
    }

    public static ObjectType getType() {
        return TYPE;
    }
}
