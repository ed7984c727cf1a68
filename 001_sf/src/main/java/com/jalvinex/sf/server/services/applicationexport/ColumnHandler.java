package com.jalvinex.sf.server.services.applicationexport;

import com.jalvinex.sf.common.util.ExportHelper;

import java.util.Map;

/**
 * How a column is exported: the attributes of its values and the text each value becomes. This
 * one writes no attributes and the value escaped for XML.
 */
public class ColumnHandler {
    public Map<String, String> getColumnAttributes() {
        return null;
    }

    public String getTranslatedValue(String value) {
        return ExportHelper.escapeStringForXml(value);
    }
}
