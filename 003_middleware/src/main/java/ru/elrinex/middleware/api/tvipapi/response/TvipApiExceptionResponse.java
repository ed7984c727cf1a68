/*
 * Error response for a method call, filled from an exception. A plain Throwable always yields
 * status 500, while a TvipApiException supplies its own code and result.
 */
package ru.elrinex.middleware.api.tvipapi.response;

import ru.elrinex.middleware.api.tvipapi.exception.TvipApiException;

/**
 * Обобщенный ответ с API при наличии ошибок
 */
public class TvipApiExceptionResponse extends TvipApiResponse {
    public TvipApiExceptionResponse() {
    }

    public TvipApiExceptionResponse(String method, Throwable e) {
        // A generic failure has no result payload, so the response is null and the status is fixed
        // at 500.
        super(method, 500, null, e.getMessage());
        this.fillExtraFields(e);
    }

    public TvipApiExceptionResponse(String method, TvipApiException ex) {
        // The status and payload come from the exception.
        super(method, ex.getCode(), ex.getResult(), ex.getMessage());
        this.fillExtraFields(ex);
    }

    private void fillExtraFields(Throwable ex) {
        this.text = ex.getMessage();
    }
}
