package com.jalvinex.sf.server.types;

import java.util.LinkedHashMap;

/** Field ids mapped to their values, in the order they were put. */
public class ValueMap extends LinkedHashMap<String, Object> {
    private static final long serialVersionUID = 1L;
}
