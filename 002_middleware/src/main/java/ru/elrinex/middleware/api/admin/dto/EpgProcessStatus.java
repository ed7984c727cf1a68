package ru.elrinex.middleware.api.admin.dto;

/**
 * DTO статуса операции на обновлении EPG.
 */
public enum EpgProcessStatus {
    /**
     * Possible phases reported for an EPG source while it is being updated.
     */
    IMPORTING,
    MERGING,
    REFRESH_CACHE
}
