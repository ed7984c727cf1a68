/*
 * Authenticates a username and password first against admin accounts and, if none matches, against
 * provider API keys. The returned token's authorities come from the matched account's roles. Empty
 * inputs and disabled accounts are rejected with exceptions, and any other miss ends in a
 * bad-credentials error. The token carries the Admin or Provider entity as its principal, which
 * ProviderAuthenticationResolver later reads back from the security context.
 */
package ru.elrinex.middleware.security;

import java.util.ArrayList;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.authentication.AuthenticationProvider;
import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.security.authentication.DisabledException;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.model.Admin;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.repository.AdminRepository;
import ru.elrinex.middleware.repository.ProviderRepository;
import ru.elrinex.middleware.security.token.AdminAuthenticationToken;
import ru.elrinex.middleware.security.token.ProviderAuthenticationToken;
import ru.elrinex.support.utils.TvipUtils;

@Component
public class ProviderApiAuthenticationProvider implements AuthenticationProvider {

    private final ProviderRepository providerRepository;
    private final AdminRepository adminRepository;

    @Autowired
    public ProviderApiAuthenticationProvider(ProviderRepository providerRepository, AdminRepository adminRepository) {
        this.providerRepository = providerRepository;
        this.adminRepository = adminRepository;
    }

    @Override
    public Authentication authenticate(Authentication authentication) throws AuthenticationException {
        String username = authentication.getName();
        // The cast assumes the incoming credentials are a String; any other credential type would
        // throw ClassCastException here.
        String password = (String) authentication.getCredentials();

        if (username == null || username.isEmpty()) {
            throw new BadCredentialsException("Username can't be empty");
        }

        if (password == null || password.isEmpty()) {
            throw new BadCredentialsException("Password can't be empty");
        }

        // Admins are looked up by login together with the MD5 digest of the password, so both must
        // match one stored row. A null result falls through to the provider check below.
        Admin admin = adminRepository.findByLoginAndMd5pw(username, TvipUtils.md5(password));
        if (admin != null) {
            if (!admin.isActive()) {
                throw new DisabledException("Admin is disabled");
            }

            // Each role becomes an authority named by its enum constant name, so an admin with two
            // roles yields two authorities.
            ArrayList<GrantedAuthority> grantedAuthorities = new ArrayList<>();
            admin.getRoles().forEach(role -> {
                grantedAuthorities.add(new SimpleGrantedAuthority(role.name()));
            });

            Authentication token = new AdminAuthenticationToken(admin, grantedAuthorities);
            // The token is marked authenticated here so later security checks accept it as already
            // verified.
            token.setAuthenticated(true);
            return token;
        }

        // Not an admin login: the password is treated as a provider API key
        Provider provider = providerRepository.findByAuthKey(password);
        if (provider != null) {
            if (!provider.getEnabled()) {
                throw new DisabledException("Provider is disabled");
            }

            ArrayList<GrantedAuthority> grantedAuthorities = new ArrayList<>();
            provider.getRoles().forEach(role -> {
                grantedAuthorities.add(new SimpleGrantedAuthority(role.name()));
            });

            // The Provider entity itself becomes the principal, which is how the resolver tells
            // provider logins from admin logins.
            Authentication token = new ProviderAuthenticationToken(provider, grantedAuthorities);
            token.setAuthenticated(true);
            return token;
        }

        // Reached only when neither an admin row nor a provider key matched.
        throw new BadCredentialsException("Bad username/password");
    }

    @Override
    public boolean supports(Class<?> authentication) {
        return true;
    }
}
