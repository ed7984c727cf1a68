/*
 * A client-error exception fixed at HTTP 409 CONFLICT, carrying only the status text the caller
 * supplies.
 */
package ru.elrinex.middleware.api.provider.exception;

import org.springframework.http.HttpStatus;
import org.springframework.web.client.HttpClientErrorException;

public class ProviderApiConflictException extends HttpClientErrorException {
    public ProviderApiConflictException(String statusText) {
        super(HttpStatus.CONFLICT, statusText);
    }
}
