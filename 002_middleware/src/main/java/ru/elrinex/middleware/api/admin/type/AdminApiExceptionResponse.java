package ru.elrinex.middleware.api.admin.type;

/**
 * Body of an admin API error: the class and the message of the exception.
 */
public class AdminApiExceptionResponse {

    private String errorClass;
    private String errorMessage;

    public AdminApiExceptionResponse() {
    }

    public AdminApiExceptionResponse(Throwable e) {
        this.errorClass = e.getClass().getName();
        this.errorMessage = e.getMessage();
    }

    public String getErrorClass() {
        return errorClass;
    }

    public void setErrorClass(String errorClass) {
        this.errorClass = errorClass;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
