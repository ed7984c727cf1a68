package com.jalvinex.sf.server.common.querygenerator;

/** A query cannot be built as asked. */
public class QueryException extends Exception {
    private static final long serialVersionUID = 1L;

    public QueryException(String message) {
        super(message);
    }
}
