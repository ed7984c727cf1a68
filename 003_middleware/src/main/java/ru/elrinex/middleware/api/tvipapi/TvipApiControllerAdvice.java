/*
 * Turns exceptions thrown by TVIP API controllers into JSON error responses through a shared
 * response helper. Each handler wraps the exception in a TvipApiExceptionResponse or a subtype,
 * labelled with the name of the request mapping that matched the failed request. That name is
 * found by scanning the handler mapping's registered methods for the request's best-matching
 * pattern. Unmatched exceptions are logged with a stack trace, and a debug flag in configuration
 * chooses between a detailed and a plain response.
 */
package ru.elrinex.middleware.api.tvipapi;

import com.fasterxml.jackson.core.JsonProcessingException;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.validation.ConstraintViolation;
import javax.validation.ConstraintViolationException;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.access.AccessDeniedException;
import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.security.core.AuthenticationException;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.HandlerMapping;
import org.springframework.web.servlet.mvc.condition.PatternsRequestCondition;
import org.springframework.web.servlet.mvc.method.RequestMappingInfo;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerMapping;
import org.springframework.web.servlet.mvc.method.annotation.ResponseEntityExceptionHandler;

import ru.elrinex.middleware.api.tvipapi.controller.DefaultTvipApiController;
import ru.elrinex.middleware.api.tvipapi.exception.TvipApiAuthenticationRequiredException;
import ru.elrinex.middleware.api.tvipapi.exception.TvipApiEpgNotFoundException;
import ru.elrinex.middleware.api.tvipapi.exception.TvipApiException;
import ru.elrinex.middleware.api.tvipapi.exception.TvipApiNotFoundException;
import ru.elrinex.middleware.api.tvipapi.exception.TvipApiTooManyRequestsException;
import ru.elrinex.middleware.api.tvipapi.response.TvipApiDebugExceptionResponse;
import ru.elrinex.middleware.api.tvipapi.response.TvipApiExceptionResponse;
import ru.elrinex.middleware.api.tvipapi.response.TvipApiTooManyRequestExceptionResponse;
import ru.elrinex.middleware.configuration.ConfigurationService;
import ru.elrinex.middleware.util.ApiControllerAdviceResponseHandler;

/**
 * The advice applies only to controllers in the package of DefaultTvipApiController and its
 * subpackages.
 */
@ControllerAdvice(basePackageClasses = {DefaultTvipApiController.class})
public class TvipApiControllerAdvice extends ResponseEntityExceptionHandler {

    private static final Logger logger = LogManager.getLogger();

    private final ConfigurationService configurationService;

    private final ApiControllerAdviceResponseHandler<TvipApiExceptionResponse> apiControllerAdviceResponseHandler;

    // Supplies the registered request mappings that getMatchedRequestMappingName searches.
    private RequestMappingHandlerMapping handlerMapping;

    @Autowired
    public TvipApiControllerAdvice(
            ConfigurationService configurationService,
            RequestMappingHandlerMapping handlerMapping,
            ApiControllerAdviceResponseHandler<TvipApiExceptionResponse> apiControllerAdviceResponseHandler) {
        this.configurationService = configurationService;
        this.handlerMapping = handlerMapping;
        this.apiControllerAdviceResponseHandler = apiControllerAdviceResponseHandler;
    }

    // Both security exceptions are rewrapped as TvipApiAuthenticationRequiredException, keeping
    // only the original message.
    @ExceptionHandler({AuthenticationException.class, AccessDeniedException.class})
    public ResponseEntity<Object> handleAuthException(Exception e, HttpServletRequest request) {
        return apiControllerAdviceResponseHandler.createJsonResponse(
                new TvipApiExceptionResponse(
                        getMatchedMethodName(request),
                        new TvipApiAuthenticationRequiredException(e.getMessage())
                )
        );
    }

    // This is the only handler that passes a status explicitly (404); the others use the helper's
    // one-argument overload.
    @ExceptionHandler(TvipApiEpgNotFoundException.class)
    public ResponseEntity<Object> handleEPGNotFoundException(TvipApiEpgNotFoundException e, HttpServletRequest request) throws JsonProcessingException {
        return apiControllerAdviceResponseHandler.createJsonResponse(
                new TvipApiExceptionResponse(getMatchedMethodName(request), e),
                HttpStatus.NOT_FOUND
        );
    }

    @ExceptionHandler(TvipApiNotFoundException.class)
    public ResponseEntity<Object> handleNotFoundException(TvipApiNotFoundException e, HttpServletRequest request) throws JsonProcessingException {
        return apiControllerAdviceResponseHandler.createJsonResponse(new TvipApiExceptionResponse(getMatchedMethodName(request), e));
    }

    // Spring picks the handler with the closest matching exception type, so this one wins over the
    // general TvipApiException handler for this type and its subtypes.
    @ExceptionHandler(TvipApiTooManyRequestsException.class)
    public ResponseEntity<Object> handleTvipApiException(TvipApiTooManyRequestsException e, HttpServletRequest request) {
        return apiControllerAdviceResponseHandler.createJsonResponse(new TvipApiTooManyRequestExceptionResponse(getMatchedMethodName(request), e));
    }

    @ExceptionHandler(TvipApiException.class)
    public ResponseEntity<Object> handleTvipApiException(TvipApiException e, HttpServletRequest request) {
        return apiControllerAdviceResponseHandler.createJsonResponse(new TvipApiExceptionResponse(getMatchedMethodName(request), e));
    }

    // BadCredentialsException is an AuthenticationException, but as the closer match it lands here
    // rather than in handleAuthException, so it is logged and keeps its own type in the response.
    @ExceptionHandler(BadCredentialsException.class)
    public ResponseEntity<Object> handleBadCredentialsException(BadCredentialsException e, HttpServletRequest request) {
        logger.error(e.getMessage());
        return apiControllerAdviceResponseHandler.createJsonResponse(new TvipApiExceptionResponse(getMatchedMethodName(request), e));
    }

    // This handler does not use the request: the method label is fixed to
    // "ConstraintViolationException" instead of the matched mapping name.
    @ExceptionHandler(ConstraintViolationException.class)
    public ResponseEntity<Object> handleConstraintViolationException(ConstraintViolationException e, HttpServletRequest request) {
        logger.error(e.getMessage());
        // Only one violation is reported, the first one the set's iterator yields.
        ConstraintViolation<?> constraintViolation = e.getConstraintViolations().iterator().next();
        TvipApiExceptionResponse tvipApiExceptionResponse = new TvipApiExceptionResponse(
                "ConstraintViolationException",
                e
        );
        // Replaces the text set by the constructor with the violation's own message.
        tvipApiExceptionResponse.text = constraintViolation.getMessage();
        return apiControllerAdviceResponseHandler.createJsonResponse(tvipApiExceptionResponse);
    }

    // Catch-all for everything not matched more closely above. The Spring MVC exceptions that
    // ResponseEntityExceptionHandler declares are still handled by the inherited handler.
    @ExceptionHandler(Exception.class)
    public ResponseEntity<Object> handleException(Exception e, HttpServletRequest request) {
        // The helper's choice of underlying exception is used both for the logged stack trace and
        // for the response body.
        Throwable originalException = apiControllerAdviceResponseHandler.getOriginalException(e);
        logger.error(ExceptionUtils.getStackTrace(originalException));
        // When enabled, the debug response is built from the same exception in place of the plain
        // one.
        if (configurationService.isDebugResponseOnExceptionsEnabled()) {
            return apiControllerAdviceResponseHandler.createJsonResponse(
                    new TvipApiDebugExceptionResponse(getMatchedMethodName(request), originalException)
            );
        }
        return apiControllerAdviceResponseHandler.createJsonResponse(
                new TvipApiExceptionResponse(getMatchedMethodName(request), originalException)
        );
    }

    // Strips the first "tvipapi#" from the mapping name; for example "tvipapi#getEpg" becomes
    // "getEpg", while names without the prefix pass through unchanged.
    protected String getMatchedMethodName(HttpServletRequest request) {
        return getMatchedRequestMappingName(request)
                .replaceFirst("tvipapi#", "");
    }

    // Spring stores the best-matching pattern on the request during handler lookup. Each
    // registered mapping is scanned in turn, and the name of the first one whose pattern set
    // contains it is returned.
    private String getMatchedRequestMappingName(HttpServletRequest request) {
        String path = (String) request.getAttribute(HandlerMapping.PATH_WITHIN_HANDLER_MAPPING_ATTRIBUTE);
        String bestMatchPattern = (String) request.getAttribute(HandlerMapping.BEST_MATCHING_PATTERN_ATTRIBUTE);
        Map<RequestMappingInfo, HandlerMethod> methods = handlerMapping.getHandlerMethods();
        for (Map.Entry<RequestMappingInfo, HandlerMethod> entry : methods.entrySet()) {
            PatternsRequestCondition patterns = entry.getKey().getPatternsCondition();
            if (patterns.getPatterns().contains(bestMatchPattern)) {
                return entry.getKey().getName();
            }
        }
        // If no mapping has that pattern, for example when the attribute is absent, the handler
        // throws instead of building a response.
        throw new RuntimeException("Mapping not found for path: " + bestMatchPattern);
    }

}
