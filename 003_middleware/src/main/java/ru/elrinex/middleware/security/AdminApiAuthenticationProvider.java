package ru.elrinex.middleware.security;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.authentication.AuthenticationProvider;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;
import org.springframework.stereotype.Component;

/**
 * Authentication provider of the admin REST API chain: checks an admin login and password
 * through {@link AdminApiAuthenticationService}.
 */
@Component
public class AdminApiAuthenticationProvider implements AuthenticationProvider {

    private final AdminApiAuthenticationService adminApiAuthenticationService;

    @Autowired
    public AdminApiAuthenticationProvider(AdminApiAuthenticationService adminApiAuthenticationService) {
        this.adminApiAuthenticationService = adminApiAuthenticationService;
    }

    @Override
    public Authentication authenticate(Authentication authentication) throws AuthenticationException {
        Object credentials = authentication.getCredentials();
        return adminApiAuthenticationService.getToken(authentication.getName(),
                credentials == null ? null : credentials.toString());
    }

    @Override
    public boolean supports(Class<?> authentication) {
        return UsernamePasswordAuthenticationToken.class.isAssignableFrom(authentication);
    }
}
