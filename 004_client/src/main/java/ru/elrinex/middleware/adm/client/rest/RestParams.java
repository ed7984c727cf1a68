/*
 * Works out the REST base URL once from the page's location. It keeps the scheme and host, sets
 * the path to / and drops the fragment. Under Super Dev Mode the port becomes 8080, so a page
 * opened at host:8888 sends REST calls to host:8080/.
 */
package ru.elrinex.middleware.adm.client.rest;

import com.google.gwt.http.client.UrlBuilder;
import com.google.gwt.user.client.Window;

import java.util.logging.Level;
import java.util.logging.Logger;

import ru.elrinex.gxt.client.util.SuperDevModeIndicator;

public class RestParams {
	private static final Logger logger = Logger.getLogger(RestParams.class.getName());

	private String path;
	public RestParams() {
		UrlBuilder urlBuilder = Window.Location.createUrlBuilder();
		urlBuilder.setPath("/");
		urlBuilder.setHash(null);
		if (SuperDevModeIndicator.INSTANCE.isSuperDevMode()) {
			logger.log(Level.INFO, "SuperDev mode detected. Use port 8080 for REST");
			urlBuilder.setPort(8080);
		}
		path = urlBuilder.buildString();
		logger.log(Level.INFO, "REST URL: " + path);
	}
	
	public String getPath() {
		return path;
	}
}
