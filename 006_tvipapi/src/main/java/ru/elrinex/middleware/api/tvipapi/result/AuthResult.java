/*
 * Carries the outcome of an authentication call: the registration state, the register and session
 * types, an optional activation link and activation token, and a session token.
 */
package ru.elrinex.middleware.api.tvipapi.result;

public class AuthResult {
    public boolean registered;
    public String register_type;
    public String session_type;
    public String activation_url;
    public String activation_token;
    public String token;

    public AuthResult() {
    }

    /**
     * The parameter order differs from the field order: token comes fourth, before the two
     * activation values, so match arguments by position carefully.
     */
    public AuthResult(boolean registered, String register_type, String session_type, String token, String activation_url, String activation_token) {
        this.registered = registered;
        this.register_type = register_type;
        this.session_type = session_type;
        this.token = token;
        this.activation_url = activation_url;
        this.activation_token = activation_token;
    }

    @Override
    public String toString() {
        // Leaves out token and activation_url and only reports whether activation_token is
        // non-null, for example activation_offered='true'.
        return "AuthResult{" +
                "registered=" + registered +
                ", register_type='" + register_type + '\'' +
                ", session_type='" + session_type + '\'' +
                ", activation_offered='" + (activation_token != null) + '\'' +
                '}';
    }
}
