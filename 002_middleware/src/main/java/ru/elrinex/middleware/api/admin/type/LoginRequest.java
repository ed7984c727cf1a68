package ru.elrinex.middleware.api.admin.type;

/**
 * Admin credentials; the type says how the password is given.
 */
public class LoginRequest {

    public enum Type {
        CLEAR_TEXT
    }

    private Type type;
    private String login;
    private String password;

    public LoginRequest() {
    }

    public LoginRequest(Type type, String login, String password) {
        this.type = type;
        this.login = login;
        this.password = password;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
