package com.jalvinex.sf.common;

import com.jalvinex.sf.common.configuration.SfGlobalOptions;
import com.jalvinex.sf.common.configuration.SfGlobalOptionsManager;

import javax.servlet.http.Cookie;

/**
 * This class provides a standard cookie used within TeamForge.  This allows one
 * place to set common TeamForge properties on the cookie.
 */

public class TeamForgeCookie extends Cookie {
    private static final long serialVersionUID = 6194181432241834925L;
    
    private static boolean smIsSecure;

    static {
        SfGlobalOptions config = SfGlobalOptionsManager.getOptions();
        String secureParam = config.getOption("ssl.status");
        smIsSecure = secureParam != null && secureParam.equalsIgnoreCase("on");
    }
    
    /**
     * Creates a new cookie with the given name and value, marked secure when SSL is on.
     *
     * @param name  The name to set on the cookie
     * @param value The value that the cookie contains
     */
    public TeamForgeCookie(String name, String value) {
        super(name, value);

        setSecure(smIsSecure);
    }
}
