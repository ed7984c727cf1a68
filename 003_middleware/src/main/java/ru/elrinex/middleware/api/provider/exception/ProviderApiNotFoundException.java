/*
 * A client-error exception fixed at HTTP 404 NOT_FOUND, carrying only the status text the caller
 * supplies.
 */
package ru.elrinex.middleware.api.provider.exception;

import org.springframework.http.HttpStatus;
import org.springframework.web.client.HttpClientErrorException;

public class ProviderApiNotFoundException extends HttpClientErrorException {
    public ProviderApiNotFoundException(String statusText) {
        super(HttpStatus.NOT_FOUND, statusText);
    }
}
