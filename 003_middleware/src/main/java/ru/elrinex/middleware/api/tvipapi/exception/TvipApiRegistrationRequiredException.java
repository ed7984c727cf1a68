/*
 * Signals that registration is required, passing the message with code 401.
 */
package ru.elrinex.middleware.api.tvipapi.exception;

public class TvipApiRegistrationRequiredException extends TvipApiException {

    public TvipApiRegistrationRequiredException(String message) {
        super(message, 401);
    }
}
