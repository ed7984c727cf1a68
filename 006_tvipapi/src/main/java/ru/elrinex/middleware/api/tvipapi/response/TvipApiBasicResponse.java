/*
 * Generic envelope pairing a typed payload with a method name, a numeric status and a text.
 */
package ru.elrinex.middleware.api.tvipapi.response;

public class TvipApiBasicResponse<T> {
    public String method;
    public int status;
    public String text;
    public T response;
}
