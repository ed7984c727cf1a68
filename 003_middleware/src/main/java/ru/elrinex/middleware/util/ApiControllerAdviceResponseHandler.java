/*
 * Spring component that builds JSON HTTP responses and error text for controller exception
 * handling. createJsonResponse serializes a body with Jackson into a string and sends it with a
 * UTF-8 JSON content type, using 200 OK unless another status is given. getOriginalException walks
 * a cause chain down to its root. The two stringifyBindingErrors methods turn validation field
 * errors into a JSON object that maps each field to its message.
 */
package ru.elrinex.middleware.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.validation.BindingResult;
import org.springframework.validation.FieldError;

@Component
public class ApiControllerAdviceResponseHandler<T> {
    private static final Logger logger = LogManager.getLogger();
    /**
     * Jackson mapper with default settings, used by createJsonResponse; the Map overload of
     * stringifyBindingErrors builds its own instead.
     */
    private final ObjectMapper objectMapper = new ObjectMapper();
    private final HttpStatus DEFAULT_HTTP_STATUS = HttpStatus.OK;

    public ResponseEntity<Object> createJsonResponse(T response) {
        return createJsonResponse(response, DEFAULT_HTTP_STATUS);
    }

    public ResponseEntity<Object> createJsonResponse(T response, HttpStatus httpStatus) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        String json;
        try {
            // A serialization failure is rethrown unchecked, so the caller sees a RuntimeException
            // and no response is built.
            json = objectMapper.writeValueAsString(response);
        } catch (JsonProcessingException e) {
            throw new RuntimeException(e);
        }
        return new ResponseEntity<>(json, headers, httpStatus);
    }

    public Throwable getOriginalException(Throwable e) {
        Throwable result;
        // Follows getCause until it is null or points back to the same throwable, and returns the
        // deepest one reached. For example, a wrapper around a wrapper around an SQL error yields
        // the SQL error, and a throwable with no cause is returned itself.
        for (result = e; null != result.getCause() && result != result.getCause();
             result = result.getCause());
        return result;
    }

    public String stringifyBindingErrors(BindingResult bindingResult) {
        // Returns an empty string when there is no binding result or it holds no field errors;
        // global object errors are never included.
        if (bindingResult != null && !bindingResult.getFieldErrors().isEmpty()) {
            Map<String, String> errors = new HashMap<>();
            for (FieldError fieldError : bindingResult.getFieldErrors()) {
                // Keys are field names, so when one field has several errors only the last message
                // is kept.
                errors.put(fieldError.getField(), fieldError.getDefaultMessage());
            }

            return stringifyBindingErrors(errors);
        }

        return "";
    }

    public String stringifyBindingErrors(Map<String, String> errors) {
        ObjectMapper objectMapper = new ObjectMapper();
        try {
            return objectMapper.writeValueAsString(errors);
        } catch (JsonProcessingException e) {
            // If Jackson cannot write the map, the error is logged and a plain list joined with
            // commas is returned instead, e.g. "name - must not be blank, age - too small".
            logger.error(ExceptionUtils.getStackTrace(e));

            return errors.entrySet().stream()
                    .map(entry -> entry.getKey() + " - " + entry.getValue())
                    .collect(Collectors.joining(", "));
        }
    }

}
