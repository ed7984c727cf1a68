package ru.elrinex.middleware.api.system.legacy;

/**
 * Envelope of the legacy JSON endpoint: the method's result under "result".
 */
class LegacyResponse {

    private final Object result;

    LegacyResponse(Object result) {
        this.result = result;
    }

    public Object getResult() {
        return result;
    }
}
