/*
 * Error response that also carries exception details alongside the status, result and text
 * inherited from the base error response.
 */
package ru.elrinex.middleware.api.tvipapi.response;

import ru.elrinex.middleware.api.tvipapi.exception.TvipApiException;
import ru.elrinex.support.exception.ExceptionDetails;

public class TvipApiDebugExceptionResponse extends TvipApiExceptionResponse {

    /**
     * Built from the same exception passed to the superclass, so it describes the same failure as
     * the status and text.
     */
    public ExceptionDetails exceptionDetails;

    public TvipApiDebugExceptionResponse() {
    }

    public TvipApiDebugExceptionResponse(String method, Throwable e) {
        super(method, e);
        exceptionDetails = new ExceptionDetails(e);
    }

    public TvipApiDebugExceptionResponse(String method, TvipApiException e) {
        super(method, e);
        exceptionDetails = new ExceptionDetails(e);
    }
}
