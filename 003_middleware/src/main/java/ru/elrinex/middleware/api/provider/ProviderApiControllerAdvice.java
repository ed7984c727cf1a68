/*
 * Turns exceptions thrown by controllers in the package of DefaultProviderApiController, and its
 * subpackages, into JSON error bodies of type ProviderApiExceptionResponse. Each handler builds a
 * body from a numeric code and a message. It then hands the body, mostly with an explicit HTTP
 * status, to the shared ApiControllerAdviceResponseHandler, which also flattens binding errors
 * into text. Spring picks the most specific matching handler, so the Exception handler only
 * receives exceptions that none of the others match.
 */
package ru.elrinex.middleware.api.provider;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.client.HttpClientErrorException;

import ru.elrinex.middleware.api.provider.controller.DefaultProviderApiController;
import ru.elrinex.middleware.api.provider.exception.ProviderApiNotFoundException;
import ru.elrinex.middleware.api.provider.exception.ProviderApiValidationException;
import ru.elrinex.middleware.api.providerapi.response.ProviderApiExceptionResponse;
import ru.elrinex.middleware.util.ApiControllerAdviceResponseHandler;

@ControllerAdvice(basePackageClasses = DefaultProviderApiController.class)
public class ProviderApiControllerAdvice {
    private static final Logger logger = LogManager.getLogger();

    /**
     * Shared helper that every handler goes through; it builds the responses, formats binding
     * errors and unwraps nested exceptions.
     */
    private final ApiControllerAdviceResponseHandler<ProviderApiExceptionResponse> apiControllerAdviceResponseHandler;

    @Autowired
    public ProviderApiControllerAdvice(ApiControllerAdviceResponseHandler<ProviderApiExceptionResponse> apiControllerAdviceResponseHandler) {
        this.apiControllerAdviceResponseHandler = apiControllerAdviceResponseHandler;
    }

    /**
     * The body keeps the upstream status code, but the HTTP status is always 400. For example, an
     * upstream 404 gives body code 404 inside a 400 response.
     */
    @ExceptionHandler(HttpClientErrorException.class)
    public ResponseEntity<Object> handleHttpClientErrorException(final HttpClientErrorException e) {
        return apiControllerAdviceResponseHandler.createJsonResponse(
            new ProviderApiExceptionResponse(e.getStatusCode().value(), e.getMessage()), HttpStatus.BAD_REQUEST
        );
    }

    @ExceptionHandler(UnsupportedOperationException.class)
    public ResponseEntity<Object> handleUnsupportedOperationException(final UnsupportedOperationException e) {
        return apiControllerAdviceResponseHandler.createJsonResponse(
                new ProviderApiExceptionResponse(HttpStatus.BAD_REQUEST.value(), e.getMessage()), HttpStatus.BAD_REQUEST
        );
    }

    /**
     * Several handlers share the name handleHttpClientErrorException. Spring routes by the handled
     * exception type, not by method name. Here the body code comes from the exception and the HTTP
     * status is fixed at 404.
     */
    @ExceptionHandler(ProviderApiNotFoundException.class)
    public ResponseEntity<Object> handleHttpClientErrorException(final ProviderApiNotFoundException e) {
        return apiControllerAdviceResponseHandler.createJsonResponse(
                new ProviderApiExceptionResponse(e.getStatusCode().value(), e.getMessage()), HttpStatus.NOT_FOUND
        );
    }

    /**
     * Bean-validation failures on request arguments; the message is the binding result joined into
     * one string by the helper.
     */
    @ExceptionHandler(MethodArgumentNotValidException.class)
    public ResponseEntity<Object> handleHttpClientErrorException(final MethodArgumentNotValidException e) {
        return apiControllerAdviceResponseHandler.createJsonResponse(
                new ProviderApiExceptionResponse(HttpStatus.BAD_REQUEST.value(),
                        apiControllerAdviceResponseHandler.stringifyBindingErrors(e.getBindingResult())),
                HttpStatus.BAD_REQUEST
        );
    }

    /**
     * Same shape as the bean-validation handler, but the errors are carried by the exception, so
     * validation done in code produces the same 400 body.
     */
    @ExceptionHandler(ProviderApiValidationException.class)
    public ResponseEntity<Object> handleHttpClientErrorException(final ProviderApiValidationException e) {
        return apiControllerAdviceResponseHandler.createJsonResponse(
                new ProviderApiExceptionResponse(HttpStatus.BAD_REQUEST.value(),
                        apiControllerAdviceResponseHandler.stringifyBindingErrors(e.getErrors())), HttpStatus.BAD_REQUEST
        );
    }

    @ExceptionHandler({Exception.class})
    public ResponseEntity<Object> handleException(final Exception e) {
        // The stack trace logged is that of the exception returned by getOriginalException, while
        // the body below still uses the message of e itself.
        logger.error(ExceptionUtils.getStackTrace(apiControllerAdviceResponseHandler.getOriginalException(e)));
        // No HTTP status is passed, so the status is whatever the single-argument
        // createJsonResponse picks; the body code is 500.
        return apiControllerAdviceResponseHandler.createJsonResponse(
            new ProviderApiExceptionResponse(HttpStatus.INTERNAL_SERVER_ERROR.value(), e.getMessage())
        );
    }

}
