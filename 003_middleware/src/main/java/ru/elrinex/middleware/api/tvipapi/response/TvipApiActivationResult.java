/*
 * Result of an activation request, in one of two shapes: either a token and URL for the
 * activation, or only a completion flag. The no-argument constructor leaves all fields unset and
 * the flag false.
 */
package ru.elrinex.middleware.api.tvipapi.response;

/**
 * DTO тогово результата с апи TvipApi при активации.
 */
public class TvipApiActivationResult {

    private String activationToken;
    private String activationUrl;
    /**
     * Stays false when the token-and-URL constructor is used, so that shape always reads as not
     * completed.
     */
    private boolean completed = false;

    public TvipApiActivationResult() {
    }

    /**
     * Все поля ответа
     * @param activationToken токен активации
     * @param activationUrl адрес активации
     */
    public TvipApiActivationResult(String activationToken, String activationUrl) {
        this.activationToken = activationToken;
        this.activationUrl = activationUrl;
    }

    /**
     * Информация о статусе активации
     * @param completed активация завершена/не началась
     */
    public TvipApiActivationResult(boolean completed) {
        // Token and URL stay null in this shape.
        this.completed = completed;
    }

    public String getActivationToken() {
        return activationToken;
    }

    public String getActivationUrl() {
        return activationUrl;
    }

    public boolean isCompleted() {
        return completed;
    }
}
