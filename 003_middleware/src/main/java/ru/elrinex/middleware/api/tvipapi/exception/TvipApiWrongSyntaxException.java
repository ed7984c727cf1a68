/*
 * Signals malformed request syntax, passing the message with code 400.
 */
package ru.elrinex.middleware.api.tvipapi.exception;

public class TvipApiWrongSyntaxException extends TvipApiException {

    public TvipApiWrongSyntaxException(String message) {
        super(message, 400);
    }
}
