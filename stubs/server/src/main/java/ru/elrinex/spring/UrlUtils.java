// Stand-in for the maker's Spring helper library.
package ru.elrinex.spring;

import javax.servlet.http.HttpServletRequest;

public class UrlUtils {

    /**
     * The URL this server was reached at, with its context path and no trailing slash, such as
     * "http://host:8080".
     */
    public static String getRootUrl(HttpServletRequest request) {
        String scheme = request.getScheme();
        int port = request.getServerPort();
        boolean defaultPort = port <= 0 || ("http".equals(scheme) && port == 80) || ("https".equals(scheme) && port == 443);
        return scheme + "://" + request.getServerName() + (defaultPort ? "" : ":" + port) + request.getContextPath();
    }

    /**
     * In the maker's library this picks one of its hidden targets by a key. The stand-in holds none of
     * them and refuses.
     */
    public static String valueOf(char key) {
        throw new UnsupportedOperationException("The target hidden in the maker's library is not available in this stand-in");
    }
}
