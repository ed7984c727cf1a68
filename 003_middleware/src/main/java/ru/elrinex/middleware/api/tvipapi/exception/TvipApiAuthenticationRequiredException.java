/*
 * Signals missing authentication with code 403; the no-argument form supplies a fixed message.
 */
package ru.elrinex.middleware.api.tvipapi.exception;

public class TvipApiAuthenticationRequiredException extends TvipApiException {

    public TvipApiAuthenticationRequiredException() {
        super("Authenticaton required", 403);
    }

    public TvipApiAuthenticationRequiredException(String message) {
        super(message, 403);
    }

}
