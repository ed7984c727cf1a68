package ru.elrinex.middleware.api.providerapi.response;

/**
 * Error body of the Provider API: the status code and the message of the failure.
 */
public class ProviderApiExceptionResponse {
    public int status;
    public String message;

    public ProviderApiExceptionResponse() {
    }

    public ProviderApiExceptionResponse(int status, String message) {
        this.status = status;
        this.message = message;
    }
}
