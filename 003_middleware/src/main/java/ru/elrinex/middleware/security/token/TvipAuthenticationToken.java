/*
 * Common abstract base for the admin, provider and remote-device tokens. It passes the authorities
 * to Spring's AbstractAuthenticationToken and adds Serializable.
 */
package ru.elrinex.middleware.security.token;

import java.io.Serializable;
import java.util.Collection;

import org.springframework.security.authentication.AbstractAuthenticationToken;
import org.springframework.security.core.GrantedAuthority;

public abstract class TvipAuthenticationToken extends AbstractAuthenticationToken implements Serializable {

    public TvipAuthenticationToken(Collection<? extends GrantedAuthority> authorities) {
        super(authorities);
    }

}
