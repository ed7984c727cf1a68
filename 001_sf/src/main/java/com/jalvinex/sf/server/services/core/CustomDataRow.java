package com.jalvinex.sf.server.services.core;

/** A row object of a CustomDataList, which gives its values by column id. */
public abstract class CustomDataRow {
    protected abstract Object getColumnDataById(int columnId);
}
