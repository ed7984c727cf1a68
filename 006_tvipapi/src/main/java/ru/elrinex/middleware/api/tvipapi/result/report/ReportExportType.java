/*
 * Export formats for reports, each paired with the content type to send with it.
 */
package ru.elrinex.middleware.api.tvipapi.result.report;

import com.fasterxml.jackson.annotation.JsonValue;

public enum ReportExportType {
    XLSX("application/vnd.ms-excel");

    private final String contentType;

    ReportExportType(String contentType) {
        this.contentType = contentType;
    }

    public String getContentType() {
        return contentType;
    }

    /**
     * Jackson writes the lower-case constant name, so XLSX becomes "xlsx" in JSON.
     */
    @JsonValue
    @Override
    public String toString() {
        return name().toLowerCase();
    }
}
