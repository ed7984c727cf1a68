package ru.elrinex.middleware.model.report;

/**
 * One downloadable report in the client's list: its number, date (dd.MM.yyyy), the provider or
 * right holder it is for, and the URL it is downloaded from.
 */
public class ReportClientItem {

    private int id;
    private String date;
    private int entityId;
    private String reportDownloadUrl;

    public ReportClientItem() {
    }

    public ReportClientItem(int id, String date, int entityId, String reportDownloadUrl) {
        this.id = id;
        this.date = date;
        this.entityId = entityId;
        this.reportDownloadUrl = reportDownloadUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getEntityId() {
        return entityId;
    }

    public void setEntityId(int entityId) {
        this.entityId = entityId;
    }

    public String getReportDownloadUrl() {
        return reportDownloadUrl;
    }

    public void setReportDownloadUrl(String reportDownloadUrl) {
        this.reportDownloadUrl = reportDownloadUrl;
    }
}
