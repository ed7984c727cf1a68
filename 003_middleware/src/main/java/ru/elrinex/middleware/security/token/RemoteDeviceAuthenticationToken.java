/*
 * Wraps a RemoteDevice as a Spring Security authentication with the given authorities and no
 * credentials. getPrincipal returns the RemoteDevice type directly.
 */
package ru.elrinex.middleware.security.token;

import java.util.Collection;

import org.springframework.security.core.GrantedAuthority;

import ru.elrinex.middleware.services.device.RemoteDevice;

public class RemoteDeviceAuthenticationToken extends TvipAuthenticationToken {

    private final RemoteDevice remoteDevice;

    public RemoteDeviceAuthenticationToken(RemoteDevice remoteDevice, Collection<? extends GrantedAuthority> authorities) {
        super(authorities);
        this.remoteDevice = remoteDevice;
        // The token is authenticated from the start, so the device must be verified before this
        // constructor is called.
        setAuthenticated(true);
    }

    @Override
    public Object getCredentials() {
        return null;
    }

    @Override
    public RemoteDevice getPrincipal() {
        return remoteDevice;
    }
}
