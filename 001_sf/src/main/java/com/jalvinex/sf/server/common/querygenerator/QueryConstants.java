package com.jalvinex.sf.server.common.querygenerator;

/** Constant values for query clauses. */
public final class QueryConstants {
    public static final Boolean BOOLEAN_FALSE = Boolean.FALSE;

    private QueryConstants() {
    }
}
