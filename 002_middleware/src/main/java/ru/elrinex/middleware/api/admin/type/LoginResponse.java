package ru.elrinex.middleware.api.admin.type;

/**
 * Outcome of a login or a session restore: on success the admin's name, otherwise the reason.
 */
public class LoginResponse {

    private boolean success;
    private String message;
    private String sessionId;
    private String adminName;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getAdminName() {
        return adminName;
    }

    public void setAdminName(String adminName) {
        this.adminName = adminName;
    }
}
