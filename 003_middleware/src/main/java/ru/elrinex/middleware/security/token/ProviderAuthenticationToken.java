/*
 * Wraps a Provider as a Spring Security authentication with the given authorities and no
 * credentials.
 */
package ru.elrinex.middleware.security.token;

import java.util.Collection;

import org.springframework.security.core.GrantedAuthority;

import ru.elrinex.middleware.model.Provider;

public class ProviderAuthenticationToken extends TvipAuthenticationToken {

    private final Provider provider;

    public ProviderAuthenticationToken(Provider provider, Collection<? extends GrantedAuthority> authorities) {
        super(authorities);
        this.provider = provider;
        // The token is authenticated from construction, so the provider must already be verified
        // by whoever creates the token.
        this.setAuthenticated(true);
    }

    @Override
    public Object getCredentials() {
        return null;
    }

    @Override
    public Provider getPrincipal() {
        return provider;
    }

}
