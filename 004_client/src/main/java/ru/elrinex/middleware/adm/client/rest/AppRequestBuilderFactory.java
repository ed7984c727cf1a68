package ru.elrinex.middleware.adm.client.rest;

import com.google.gwt.http.client.RequestBuilder;
import com.google.inject.Inject;
import com.gwtplatform.dispatch.rest.client.annotations.RequestTimeout;
import com.gwtplatform.dispatch.rest.client.core.BodyFactory;
import com.gwtplatform.dispatch.rest.client.core.DefaultRequestBuilderFactory;
import com.gwtplatform.dispatch.rest.client.core.HeaderFactory;
import com.gwtplatform.dispatch.rest.client.core.HttpRequestBuilderFactory;
import com.gwtplatform.dispatch.rest.client.core.UriFactory;

/**
 * Builds the REST requests. The application path ends with "/" and the resources' paths start
 * with one, so the joined URL is made canonical (one slash, without the page's own query), and
 * requests carry the session cookie also when the REST host differs from the page's (Super Dev
 * Mode).
 */
public class AppRequestBuilderFactory extends DefaultRequestBuilderFactory {

    @Inject
    AppRequestBuilderFactory(BodyFactory bodyFactory, HeaderFactory headerFactory, UriFactory uriFactory,
            @RequestTimeout Integer requestTimeoutMs) {
        super(new HttpRequestBuilderFactory() {
            @Override
            public RequestBuilder create(RequestBuilder.Method httpMethod, String url) {
                RequestBuilder requestBuilder = super.create(httpMethod, canonicalUrl(url));
                requestBuilder.setIncludeCredentials(true);
                return requestBuilder;
            }
        }, bodyFactory, headerFactory, uriFactory, requestTimeoutMs);
    }

    /**
     * "http://host/?a=b//admin/rest/x?y=1" becomes "http://host/admin/rest/x?y=1".
     */
    static String canonicalUrl(String url) {
        int hostStart = url.indexOf("://");
        int pathStart = url.indexOf('/', hostStart < 0 ? 0 : hostStart + 3);
        if (pathStart < 0) {
            return url;
        }
        String path = url.substring(pathStart);
        if (path.startsWith("/?")) {
            int next = path.indexOf('/', 1);
            path = next < 0 ? "/" : path.substring(next);
        }
        while (path.startsWith("//")) {
            path = path.substring(1);
        }
        return url.substring(0, pathStart) + path;
    }
}
