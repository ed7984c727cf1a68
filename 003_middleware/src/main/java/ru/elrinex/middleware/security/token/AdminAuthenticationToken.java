/*
 * Wraps an Admin as a Spring Security authentication with the given authorities and no
 * credentials.
 */
package ru.elrinex.middleware.security.token;

import java.util.Collection;

import org.springframework.security.core.GrantedAuthority;

import ru.elrinex.middleware.model.Admin;

public class AdminAuthenticationToken extends TvipAuthenticationToken {

    private final Admin admin;

    public AdminAuthenticationToken(Admin admin, Collection<? extends GrantedAuthority> authorities) {
        super(authorities);
        this.admin = admin;
        // The token is marked authenticated as soon as it is built, so the code creating it must
        // already have checked the admin.
        this.setAuthenticated(true);
    }

    @Override
    public Object getCredentials() {
        return null;
    }

    @Override
    public Admin getPrincipal() {
        return admin;
    }

}
