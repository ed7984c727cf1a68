/*
 * Signals too many requests with code 429 and carries a delay value, stored unchanged and read
 * back through getDelay.
 */
package ru.elrinex.middleware.api.tvipapi.exception;

public class TvipApiTooManyRequestsException extends TvipApiException {

    private long delay;

    public TvipApiTooManyRequestsException(String message, long delay) {
        super(message, 429);
        this.delay = delay;
    }

    public long getDelay() {
        return delay;
    }

}
