package ru.elrinex.middleware.api.tvipapi.exception;

/**
 * Base of the TVIP API errors. The code is the status reported to the device, and the result, if
 * any, goes out as the response of the error reply.
 */
public class TvipApiException extends RuntimeException {

    private final int code;

    protected Object result;

    public TvipApiException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public Object getResult() {
        return result;
    }
}
