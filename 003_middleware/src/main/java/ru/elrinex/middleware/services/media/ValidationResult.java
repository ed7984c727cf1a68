/*
 * Outcome of a media validation: a validity flag and, for failures, a message. Neither field
 * changes after construction.
 */
package ru.elrinex.middleware.services.media;

public class ValidationResult {
    private boolean valid;
    private String errorText;

    /**
     * Leaves the error text null, as used for successful results.
     */
    public ValidationResult(boolean valid) {
        this(valid, null);
    }

    public ValidationResult(boolean valid, String errorText) {
        this.valid = valid;
        this.errorText = errorText;
    }

    public boolean isValid() {
        return valid;
    }

    public String getErrorText() {
        return errorText;
    }
}
