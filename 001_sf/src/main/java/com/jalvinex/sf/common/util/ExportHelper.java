package com.jalvinex.sf.common.util;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;

/** Turns cell values into export text. */
public final class ExportHelper {
    private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";

    private ExportHelper() {
    }

    /** null gives "", a date its ISO 8601 form, a collection its elements joined by ", ". */
    public static String getStringForData(Object data) {
        if (data == null) {
            return "";
        }
        if (data instanceof Date) {
            return new SimpleDateFormat(DATE_FORMAT).format((Date) data);
        }
        if (data instanceof Collection) {
            StringBuilder sb = new StringBuilder();
            for (Object o : (Collection<?>) data) {
                sb.append(sb.length() == 0 ? "" : ", ").append(getStringForData(o));
            }
            return sb.toString();
        }
        return data.toString();
    }

    /** Escapes the five XML special characters; null gives "". */
    public static String escapeStringForXml(String s) {
        if (s == null) {
            return "";
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
                .replace("'", "&apos;");
    }
}
