/*
 * Success envelope whose status is always 200.
 */
package ru.elrinex.middleware.api.tvipapi.response;

/**
 * Обобщенный ответ с API
 */
public class TvipApiSuccessResponse<T> extends TvipApiResponse<T> {

    public TvipApiSuccessResponse(String method, T response) {
        super(method, 200, response);
    }
}
