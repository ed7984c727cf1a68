/*
 * Signals a disabled provider, passing the message with code 403.
 */
package ru.elrinex.middleware.api.tvipapi.exception;

public class TvipApiProviderDisabledException extends TvipApiException {

    public TvipApiProviderDisabledException(String message) {
        super(message, 403);
    }
}
