/*
 * Signals rejected credentials, passing the message with code 401.
 */
package ru.elrinex.middleware.api.tvipapi.exception;

public class TvipApiIncorrectCredentialsException extends TvipApiException {

    public TvipApiIncorrectCredentialsException(String message) {
        super(message, 401);
    }
}
