/*
 * A client-error exception fixed at HTTP 403 FORBIDDEN, carrying only the status text the caller
 * supplies.
 */
package ru.elrinex.middleware.api.provider.exception;

import org.springframework.http.HttpStatus;
import org.springframework.web.client.HttpClientErrorException;

public class ProviderApiIncorrectCredentialsException extends HttpClientErrorException {
    public ProviderApiIncorrectCredentialsException(String statusText) {
        super(HttpStatus.FORBIDDEN, statusText);
    }
}
