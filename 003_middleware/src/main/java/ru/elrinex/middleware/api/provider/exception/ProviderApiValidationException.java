package ru.elrinex.middleware.api.provider.exception;

import java.util.Map;

/**
 * A DTO failed validation. The errors map each property path to its message.
 */
public class ProviderApiValidationException extends RuntimeException {

    private final Map<String, String> errors;

    public ProviderApiValidationException(Map<String, String> errors) {
        super("Validation failed: " + errors);
        this.errors = errors;
    }

    public Map<String, String> getErrors() {
        return errors;
    }
}
