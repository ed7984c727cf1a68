/*
 * Carries the import progress of one EPG source as a DTO with public fields. The four-argument
 * constructor fills every field, and the three-argument one delegates to it.
 */
package ru.elrinex.middleware.api.admin.dto;

/**
 * DTO статуса обновления EPG для источника.
 */
public class EpgSourceImportStatus {

    public Integer epgSourceId;
    public Boolean running;
    public Integer percentCompleted;
    public EpgProcessStatus status;

    public EpgSourceImportStatus() {

    }

    public EpgSourceImportStatus(Integer epgSourceId, Boolean running, Integer percentCompleted, EpgProcessStatus status) {
        this.epgSourceId = epgSourceId;
        this.running = running;
        this.percentCompleted = percentCompleted;
        this.status = status;
    }

    /**
     * Delegates with a null status, for callers that know only the running flag and the
     * percentage, not the current stage.
     */
    public EpgSourceImportStatus(Integer epgSourceId, Boolean running, Integer percentCompleted) {
        this(epgSourceId, running, percentCompleted, null);
    }

}
