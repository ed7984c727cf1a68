/*
 * Registration reply that carries only the issued token.
 */
package ru.elrinex.middleware.api.tvipapi.result;

public class RegisterResult {
    public String token;

    public RegisterResult() {
    }

    public RegisterResult(String token) {
        this.token = token;
    }
}
