/*
 * Holds a CasServer as the principal of a Spring Security authentication with the given
 * authorities and no credentials. Unlike the other tokens here, it extends Spring's
 * AbstractAuthenticationToken directly rather than TvipAuthenticationToken.
 */
package ru.elrinex.middleware.security.token;

import java.util.Collection;

import org.springframework.security.authentication.AbstractAuthenticationToken;
import org.springframework.security.core.GrantedAuthority;

import ru.elrinex.middleware.model.CasServer;

public class CasServerAuthenticationToken extends AbstractAuthenticationToken {
    private final CasServer casServer;

    public CasServerAuthenticationToken(CasServer casServer, Collection<? extends GrantedAuthority> authorities) {
        super(authorities);
        this.casServer = casServer;
        // It starts with the authenticated flag false, even though authorities are supplied, so
        // code that reads isAuthenticated sees false until something sets it.
        this.setAuthenticated(false);
    }

    @Override
    public Object getCredentials() {
        return null;
    }

    @Override
    public CasServer getPrincipal() {
        return casServer;
    }
}
