/*
 * Serves the admin session endpoints: checking for an existing login, logging in with clear-text
 * credentials, logging out, and reporting server info and version. Login state lives in the HTTP
 * session under Spring Security's context key. getRealSecurityContext reads or creates that
 * context and writes it back to the session, so changes made on the returned object carry over to
 * later requests. login gets a token from AdminApiAuthenticationService, discards the old session
 * and stores the token in a fresh one. serverInfo reads the thread-bound SecurityContextHolder
 * instead of the session attribute, and fills its response only for an admin token.
 */
package ru.elrinex.middleware.api.admin.controller;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.core.context.SecurityContext;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.web.context.HttpSessionSecurityContextRepository;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

import ru.elrinex.middleware.api.admin.resource.SystemResource;
import ru.elrinex.middleware.api.admin.type.LoginRequest;
import ru.elrinex.middleware.api.admin.type.LoginResponse;
import ru.elrinex.middleware.api.admin.type.ServerInfoResponse;
import ru.elrinex.middleware.api.admin.type.ServerVersionResponse;
import ru.elrinex.middleware.configuration.ConfigurationService;
import ru.elrinex.middleware.model.Admin;
import ru.elrinex.middleware.repository.AdminRepository;
import ru.elrinex.middleware.security.AdminApiAuthenticationService;
import ru.elrinex.middleware.security.token.AdminAuthenticationToken;

@RestController
@RequestMapping("/admin/rest/system")
public class SystemController implements SystemResource {
    private static final Logger logger = LogManager.getLogger();

    AdminRepository adminRepository;
    AdminApiAuthenticationService adminApiAuthenticationService;
    ConfigurationService configurationService;

    @Autowired
    public SystemController(AdminRepository adminRepository, AdminApiAuthenticationService adminApiAuthenticationService,
            ConfigurationService configurationService) {
        this.adminRepository = adminRepository;
        this.adminApiAuthenticationService = adminApiAuthenticationService;
        this.configurationService = configurationService;
    }

    /**
     * Returns the security context held in the current session, creating an empty one when the
     * session has none.
     */
    private SecurityContext getRealSecurityContext() {
        HttpSession session = getHttpSession();
        SecurityContext securityContext = (SecurityContext) session.getAttribute(HttpSessionSecurityContextRepository.SPRING_SECURITY_CONTEXT_KEY);

        if (securityContext == null) {
            securityContext = SecurityContextHolder.createEmptyContext();
        }

        // Writes the context back to the session so a newly created empty context becomes the
        // session's context, and later setAuthentication calls on the returned object persist for
        // following requests.
        session.setAttribute(HttpSessionSecurityContextRepository.SPRING_SECURITY_CONTEXT_KEY, securityContext);
        return securityContext;
    }

    /**
     * Takes the request from the thread-bound RequestContextHolder, so it works only while a
     * request is being handled. getSession(true) creates a session when none exists, so this never
     * returns null.
     */
    private HttpSession getHttpSession() {
        HttpServletRequest request = ((ServletRequestAttributes)(RequestContextHolder.getRequestAttributes())).getRequest();
        return request.getSession(true);
    }

    @RequestMapping(value = "/auth", method = RequestMethod.GET)
    public LoginResponse restoreSession() {
        LoginResponse response = new LoginResponse();
        // The session id is reported even when nobody is logged in; since getHttpSession creates a
        // session, every call to /auth leaves the client with one.
        response.setSessionId(getHttpSession().getId());

        SecurityContext securityContext = getRealSecurityContext();
        Authentication authentication = securityContext.getAuthentication();

        if (authentication == null) {
            response.setMessage("No session found");
        } else {
            // Any other Authentication type is cleared from the session context before the request
            // fails with a RuntimeException.
            if (!(authentication instanceof AdminAuthenticationToken)) {
                securityContext.setAuthentication(null);
                throw new RuntimeException("Invalid auth token class");
            }

            Admin admin = (Admin)authentication.getPrincipal();
            response.setSuccess(true);
            response.setAdminName(admin.getAdminFullname());
        }

        return response;
    }

    @RequestMapping(value = "/login", method = RequestMethod.POST)
    public LoginResponse login(@RequestBody LoginRequest loginRequest) {
        // Any type other than CLEAR_TEXT is rejected before any session is touched.
        if (loginRequest.getType() != LoginRequest.Type.CLEAR_TEXT)
            throw new RuntimeException("Unknown login request type: " + loginRequest.getType());

        LoginResponse response = new LoginResponse();
        // Set up front so a failed login still reports the current session id.
        response.setSessionId(getHttpSession().getId());

        try {
            // getToken signals bad credentials with an AuthenticationException, caught below; its
            // message becomes the response text and success keeps its default.
            AdminAuthenticationToken token =
                    adminApiAuthenticationService.getToken(loginRequest.getLogin(), loginRequest.getPassword());

            // Order matters: after invalidation, getRealSecurityContext calls getSession(true),
            // which opens a new session with an empty context, and the token is stored there.
            // Invalidating after setting the token would discard it.
            getHttpSession().invalidate();
            getRealSecurityContext().setAuthentication(token);
            // Replaces the pre-login id with the id of the session that now holds the token.
            response.setSessionId(getHttpSession().getId());

            response.setSuccess(true);
            response.setAdminName(token.getPrincipal().getAdminFullname());
        } catch (AuthenticationException e) {
            response.setMessage(e.getMessage());
        }

        return response;
    }

    @RequestMapping(value = "/logout", method = RequestMethod.GET)
    public Boolean logout() {
        // Clears only the authentication in the session's context; the session itself stays, and
        // the result is always true.
        getRealSecurityContext().setAuthentication(null);
        return true;
    }

    @RequestMapping(value = "/server_info", method = RequestMethod.GET)
    public ServerInfoResponse serverInfo() {
        // Reads the thread-bound context rather than the session attribute used by the other
        // endpoints.
        Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
        ServerInfoResponse serverInfo = new ServerInfoResponse();

        // With no authentication or a non-admin token, an empty ServerInfoResponse is returned
        // rather than an error.
        if (authentication instanceof AdminAuthenticationToken) {
            Admin admin = (Admin)authentication.getPrincipal();
            serverInfo.setCurrentTime(new Date());
            serverInfo.setFullname(admin.getAdminFullname());
            serverInfo.setGlobal(admin.isGlobal());
            serverInfo.setVersion(configurationService.getCurrentVersion());
            serverInfo.setAvailableVersion(configurationService.getAvailableVersion());
        }

        return serverInfo;
    }

    @RequestMapping(value = "/server_version", method = RequestMethod.GET)
    public ServerVersionResponse serverVersion() {
        // Reports only the current version; this method itself makes no authentication check.
        ServerVersionResponse response = new ServerVersionResponse();
        response.setVersion(configurationService.getCurrentVersion());
        return response;
    }
}
