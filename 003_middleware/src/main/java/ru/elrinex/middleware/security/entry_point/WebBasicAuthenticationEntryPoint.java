package ru.elrinex.middleware.security.entry_point;

import org.springframework.security.web.authentication.www.BasicAuthenticationEntryPoint;
import org.springframework.stereotype.Component;

/**
 * HTTP Basic entry point of the provider API: answers 401 with a Basic challenge for the
 * "Provider API" realm.
 */
@Component
public class WebBasicAuthenticationEntryPoint extends BasicAuthenticationEntryPoint {

    public static final String REALM = "Provider API";

    public WebBasicAuthenticationEntryPoint() {
        setRealmName(REALM);
    }
}
