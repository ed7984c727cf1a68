package ru.elrinex.middleware.security.filter;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.web.filter.GenericFilterBean;

/**
 * Base of the filters that authenticate a request from its headers or parameters (devices, key
 * servers, provisioning). The token that {@link #attemptAuthentication} returns is put into the
 * security context, authenticated or not; the chain's authorization rules decide the rest. A
 * refusal ({@link AuthenticationException}) answers 401 with its message.
 */
public abstract class AbstractAuthenticationFilter extends GenericFilterBean {

    public abstract Authentication attemptAuthentication(HttpServletRequest request, HttpServletResponse response)
            throws AuthenticationException;

    @Override
    public void doFilter(ServletRequest req, ServletResponse res, FilterChain chain) throws IOException, ServletException {
        HttpServletRequest request = (HttpServletRequest) req;
        HttpServletResponse response = (HttpServletResponse) res;

        Authentication authentication;
        try {
            authentication = attemptAuthentication(request, response);
        } catch (AuthenticationException e) {
            SecurityContextHolder.clearContext();
            logger.debug("Authentication failed: " + e.getMessage());
            response.sendError(HttpServletResponse.SC_UNAUTHORIZED, e.getMessage());
            return;
        }

        SecurityContextHolder.getContext().setAuthentication(authentication);
        chain.doFilter(request, response);
    }
}
