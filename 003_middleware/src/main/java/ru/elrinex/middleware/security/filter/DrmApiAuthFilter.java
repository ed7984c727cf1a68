/*
 * Authenticates calls from CAS servers by recomputing a signature for the request path and
 * comparing it with the signature header. CasManagementService identifies the calling server and
 * produces the expected signature. A match yields an authenticated token with ROLE_KEY_SERVER.
 * Every other outcome yields an unauthenticated token with no authorities, so later access checks
 * will refuse the request.
 */
package ru.elrinex.middleware.security.filter;

import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.SimpleGrantedAuthority;

import ru.elrinex.middleware.model.CasServer;
import ru.elrinex.middleware.model.Role;
import ru.elrinex.middleware.security.token.CasServerAuthenticationToken;
import ru.elrinex.middleware.services.cas.CasManagementService;

public class DrmApiAuthFilter extends AbstractAuthenticationFilter {

    private static final Logger logger = LogManager.getLogger();

    private final CasManagementService casManagementService;

    public DrmApiAuthFilter(CasManagementService casManagementService) {
        this.casManagementService = casManagementService;
    }

    @Override
    public Authentication attemptAuthentication(HttpServletRequest request, HttpServletResponse response)
            throws AuthenticationException {
        Authentication authentication;

        // The servlet path is what gets signed, so the context path and query string are not part
        // of the comparison.
        String pathInfo = request.getServletPath();
        CasServer casServer = casManagementService.findCasServerForAuthorization(request);

        // With no matching server, a token with a null principal and no authorities is returned
        // instead of an exception.
        if (casServer == null) {
            authentication = new CasServerAuthenticationToken(null, new ArrayList<GrantedAuthority>());
            logger.error("CAS server settings not found from remote {}.", request.getRemoteAddr());
            return authentication;
        }

        String signature = casManagementService.getSignature(pathInfo, casServer);
        String value = request.getHeader(CasManagementService.X_SIGNATURE_HEADER_NAME);
        // Calling equals on the computed signature means a missing header (null) simply fails the
        // match.
        if (signature.equals(value)) {
            Collection<GrantedAuthority> roles = new ArrayList<>();
            roles.add(new SimpleGrantedAuthority(Role.ROLE_KEY_SERVER.name()));
            authentication = new CasServerAuthenticationToken(casServer, roles);
            authentication.setAuthenticated(true);
        } else {
            // On a mismatch the token still records which server was tried, but carries no roles
            // and is not marked authenticated.
            authentication = new CasServerAuthenticationToken(casServer, new ArrayList<GrantedAuthority>());
            logger.error("No valid signatures' matching found. Parameters: path {}, used cas server {}.",
                    pathInfo, casServer);
            return authentication;
        }

        return authentication;
    }
}
