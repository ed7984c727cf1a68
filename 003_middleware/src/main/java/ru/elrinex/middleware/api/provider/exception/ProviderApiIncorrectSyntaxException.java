/*
 * A client-error exception fixed at HTTP 400 BAD_REQUEST, carrying only the status text the caller
 * supplies.
 */
package ru.elrinex.middleware.api.provider.exception;

import org.springframework.http.HttpStatus;
import org.springframework.web.client.HttpClientErrorException;

public class ProviderApiIncorrectSyntaxException extends HttpClientErrorException {
    public ProviderApiIncorrectSyntaxException(String statusText) {
        super(HttpStatus.BAD_REQUEST, statusText);
    }
}
