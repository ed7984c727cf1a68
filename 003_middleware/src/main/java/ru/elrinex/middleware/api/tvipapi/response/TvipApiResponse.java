/*
 * Generic response envelope holding the called method name, status, payload and text. The fields
 * are declared in the superclass and are assigned directly here.
 */
package ru.elrinex.middleware.api.tvipapi.response;

/**
 * Обобщенный ответ с API
 */
public class TvipApiResponse<T> extends TvipApiBasicResponse<T> {

    public TvipApiResponse() {
    }

    public TvipApiResponse(String method,
                           int status,
                           T response, String text) {
        this.method = method;
        this.status = status;
        this.response = response;
        this.text = text;
    }

    /**
     * The text is left unassigned, so it keeps whatever default the superclass gives it.
     */
    public TvipApiResponse(String method, int status, T response) {
        this.method = method;
        this.status = status;
        this.response = response;
    }
}
