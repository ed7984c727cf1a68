/*
 * Receives activation input: a login, a password and an activationToken, each marked with the Bean
 * Validation @NotNull constraint.
 */
package ru.elrinex.middleware.api.tvipapi.dto.input;

import javax.validation.constraints.NotNull;

public class IncomingActivationDto {
    @NotNull
    public String login;
    @NotNull
    public String password;
    @NotNull
    public String activationToken;
}
