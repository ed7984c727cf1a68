/*
 * Receives a login and password. toString prints the login but replaces the password with a fixed
 * marker, so logged instances do not show it. A null login prints as the text null.
 */
package ru.elrinex.middleware.api.tvipapi.dto.input;

public class IncomingCredentialsDto {
    public String login;
    public String password;

    @Override
    public String toString() {
        return "IncomingCredentialsDto{" +
                "login='" + login + '\'' +
                ", password=SECURED" +
                '}';
    }
}
