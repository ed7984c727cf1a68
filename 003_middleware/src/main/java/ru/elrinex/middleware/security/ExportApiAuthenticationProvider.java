/*
 * Spring Security provider for M3U export. When export is disabled in configuration, it returns an
 * unauthenticated token around an empty Account instead of throwing. Otherwise it passes the name
 * and credentials to AccountAuthenticationService, whose exceptions propagate, and rejects
 * accounts not allowed M3U.
 */
package ru.elrinex.middleware.security;

import java.util.ArrayList;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.authentication.AuthenticationProvider;
import org.springframework.security.authentication.LockedException;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.configuration.ConfigurationService;
import ru.elrinex.middleware.model.Account;
import ru.elrinex.middleware.security.token.AccountAuthenticationToken;

@Component
public class ExportApiAuthenticationProvider implements AuthenticationProvider {

    private final AccountAuthenticationService accountAuthenticationService;
    private final ConfigurationService configurationService;

    @Autowired
    public ExportApiAuthenticationProvider(AccountAuthenticationService accountAuthenticationService, ConfigurationService configurationService) {
        this.accountAuthenticationService = accountAuthenticationService;
        this.configurationService = configurationService;
    }


    @Override
    public Authentication authenticate(Authentication authentication) throws AuthenticationException {
        // The disabled case is checked before any credentials are read, so no account lookup
        // happens.
        if (!configurationService.isM3uExportEnabled()) {
            AccountAuthenticationToken token = new AccountAuthenticationToken(new Account(), new ArrayList<>());
            token.setAuthenticated(false);
            return token;
        }

        String username = authentication.getName();
        // The credentials are cast to String, so any other credential type causes a
        // ClassCastException.
        String password = (String) authentication.getCredentials();

        AccountAuthenticationToken token = accountAuthenticationService.getToken(username, password);
        // Runs only after the login succeeds, so a wrong password reports bad credentials rather
        // than this lock.
        if (!token.getPrincipal().isM3uAllowed()) {
            throw new LockedException("Forbidden M3u");
        }
        return token;
    }

    @Override
    public boolean supports(Class<?> authentication) {
        // Claims every authentication type, so a manager holding several providers offers this one
        // every request.
        return true;
    }
}
