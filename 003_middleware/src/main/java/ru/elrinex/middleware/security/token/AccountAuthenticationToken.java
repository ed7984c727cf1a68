package ru.elrinex.middleware.security.token;

import java.util.Collection;

import org.springframework.security.core.GrantedAuthority;

import ru.elrinex.middleware.model.Account;

/**
 * Authentication of a subscriber account (export API login + PIN, XML-RPC account auth key).
 * Callers decide whether it is authenticated.
 */
public class AccountAuthenticationToken extends TvipAuthenticationToken {

    private final Account account;

    public AccountAuthenticationToken(Account account, Collection<? extends GrantedAuthority> authorities) {
        super(authorities);
        this.account = account;
    }

    @Override
    public Object getCredentials() {
        return null;
    }

    @Override
    public Account getPrincipal() {
        return account;
    }

}
