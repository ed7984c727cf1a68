/*
 * Reads the current authentication from Spring Security's thread-bound context and maps it back to
 * the Admin or Provider principal that ProviderApiAuthenticationProvider stored in the token.
 * getProvider works out which provider scope applies to the caller, and getUserInfo builds an
 * InfoDto summary. Both reject a missing or unrecognised token with BadCredentialsException. All
 * methods are static and rely on the context having been filled earlier on the same request
 * thread.
 */
package ru.elrinex.middleware.security;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;

import ru.elrinex.middleware.api.providerapi.dto.InfoDto;
import ru.elrinex.middleware.model.Admin;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.security.token.AdminAuthenticationToken;
import ru.elrinex.middleware.security.token.ProviderAuthenticationToken;

public class ProviderAuthenticationResolver {

    private static final Logger logger = LogManager.getLogger();

    /**
     * Same as getProvider(false), so a global admin gets null, meaning no provider scope.
     */
    public static Provider getProvider() {
        return getProvider(false);
    }

    /**
     * Fields the chosen branch does not set keep InfoDto's defaults. For example, a global admin
     * without a provider gets no providerName and no device-subscription flag.
     */
    public static InfoDto getUserInfo() {
        InfoDto info = new InfoDto();
        Authentication token = getAuthenticationToken();
        token.getPrincipal();
        if (token instanceof AdminAuthenticationToken) {
            Admin admin = (Admin) token.getPrincipal();
            info.userName = admin.getAdminFullname();
            // isLocal is the inverse of the admin's global flag, while provider tokens are always
            // treated as local.
            info.isLocal = !admin.isGlobal();
            Provider provider = admin.getProvider();
            if (provider != null) {
                info.providerName = provider.getProviderName();
                info.isAllowDeviceSubscription = admin.getProvider().isAllowDeviceSubscription();
            }
        } else if (token instanceof ProviderAuthenticationToken) {
            Provider provider = (Provider) token.getPrincipal();
            info.providerName = provider.getProviderName();
            info.isLocal = true;
            info.isAllowDeviceSubscription = provider.isAllowDeviceSubscription();
        } else {
            logger.error("Unknown way to provide authentication credentials.");
            throw new BadCredentialsException("Unknown authentication credentials.");
        }
        return info;
    }

    /**
     * Resolves the caller's provider in three cases. A global admin gets its provider only when
     * getProviderForGlobal is true and null otherwise. A non-global admin gets its provider, or an
     * exception if it has none. A provider login gets the provider itself. Example: a global admin
     * linked to provider P gets P from getProvider(true) and null from getProvider(false).
     */
    public static Provider getProvider(boolean getProviderForGlobal) {
        Authentication token = getAuthenticationToken();
        Provider provider;
        if (token instanceof AdminAuthenticationToken) {
            Admin admin = (Admin) token.getPrincipal();
            provider = admin.getProvider();
            if (admin.isGlobal()) {
                // Even with the flag set, this can be null when the global admin has no provider
                // linked.
                return getProviderForGlobal ? provider : null;
            } else if (provider == null) {
                logger.error("Provider has not been specified for given non global admin {}.",
                        admin);
                throw new BadCredentialsException("This admin is not global and has no provider specified.");
            }
        } else if (token instanceof ProviderAuthenticationToken) {
            provider = (Provider) token.getPrincipal();
            logger.debug("Logged as provider {}", token.getPrincipal());
        } else {
            logger.error("Unknown way to provide authentication credentials.");
            throw new BadCredentialsException("Unknown authentication credentials.");
        }
        return provider;
    }

    /**
     * Turns an absent authentication into BadCredentialsException, so callers never handle a null
     * token.
     */
    private static Authentication getAuthenticationToken() {
        Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
        if (authentication == null) {
            logger.error("No authentication information available - authentication token is null.");
            throw new BadCredentialsException("No authentication information available.");
        }
        return authentication;
    }
}
