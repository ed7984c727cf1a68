/*
 * Interceptor registry that registers the injected RestInterceptor when constructed;
 * TvipApiRestDispatchModule installs it for REST dispatch.
 */
package ru.elrinex.middleware.adm.client.rest;

import com.google.inject.Inject;
import com.gwtplatform.dispatch.rest.client.interceptor.DefaultRestInterceptorRegistry;

public class RestInterceptorRegistry extends DefaultRestInterceptorRegistry {
	@Inject
	public RestInterceptorRegistry(RestInterceptor restInterceptor) {
		this.register(restInterceptor);
	}
}
