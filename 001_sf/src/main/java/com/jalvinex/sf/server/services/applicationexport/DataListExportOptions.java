package com.jalvinex.sf.server.services.applicationexport;

import java.util.HashMap;
import java.util.Map;

/** The column handlers of a DataList export; columns without one get the default handler. */
public class DataListExportOptions {
    private static final ColumnHandler DEFAULT_HANDLER = new ColumnHandler();

    private final Map<String, ColumnHandler> mHandlers = new HashMap<String, ColumnHandler>();

    public void setColumnHandler(String column, ColumnHandler handler) {
        mHandlers.put(column, handler);
    }

    /** Never null. */
    public ColumnHandler getColumnHandlerForColumn(String column) {
        ColumnHandler handler = mHandlers.get(column);
        return handler != null ? handler : DEFAULT_HANDLER;
    }

    /** Adds the other options' handlers to these, replacing those of the same columns. */
    public void addOptions(DataListExportOptions other) {
        mHandlers.putAll(other.mHandlers);
    }
}
