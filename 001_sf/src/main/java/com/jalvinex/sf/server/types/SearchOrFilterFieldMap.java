package com.jalvinex.sf.server.types;

/** The field values of a saved search or filter. */
public class SearchOrFilterFieldMap extends ValueMap {
    private static final long serialVersionUID = 1L;
}
