/*
 * Signals a disabled account, passing the message with code 403.
 */
package ru.elrinex.middleware.api.tvipapi.exception;

public class TvipApiAccountDisabledException extends TvipApiException {

    public TvipApiAccountDisabledException(String message) {
        super(message, 403);
    }
}
