/*
 * Error response for rate-limited calls, adding a delay value to the base error fields.
 */
package ru.elrinex.middleware.api.tvipapi.response;

import ru.elrinex.middleware.api.tvipapi.exception.TvipApiTooManyRequestsException;

public class TvipApiTooManyRequestExceptionResponse extends TvipApiExceptionResponse {

    /**
     * Copied from the exception's getDelay(); it stays 0 when built from a plain Throwable.
     */
    public long delay;

    public TvipApiTooManyRequestExceptionResponse() {
    }

    public TvipApiTooManyRequestExceptionResponse(String method, Throwable e) {
        super(method, e);
    }

    public TvipApiTooManyRequestExceptionResponse(String method, TvipApiTooManyRequestsException ex) {
        super(method, ex);
        this.delay = ex.getDelay();
    }
}
