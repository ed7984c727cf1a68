/*
 * Sets up GWTP REST dispatch for the client. It wires in the app's dispatch hooks and interceptor
 * registry, uses AppRequestBuilderFactory in place of the default request builder factory, and
 * takes the base URL from RestParams, provided as the @RestApplicationPath string.
 */
package ru.elrinex.middleware.adm.client.rest;

import com.google.gwt.inject.client.AbstractGinModule;
import com.google.inject.Provides;
import com.gwtplatform.dispatch.rest.client.RestApplicationPath;
import com.gwtplatform.dispatch.rest.client.core.CoreModuleBuilder;
import com.gwtplatform.dispatch.rest.client.gin.BaseRestDispatchModuleBuilder;
import com.gwtplatform.dispatch.rest.client.gin.RestDispatchAsyncModule;

public class TvipApiRestDispatchModule extends AbstractGinModule {
	static class MyCoreModuleBuilder extends CoreModuleBuilder {
		MyCoreModuleBuilder(BaseRestDispatchModuleBuilder<?> baseBuilder) {
			super(baseBuilder);
			requestBuilderFactory(AppRequestBuilderFactory.class);
		}
	}
	
	/**
	 * Overriding core() substitutes MyCoreModuleBuilder for the default core builder.
	 */
	static class MyBuilder extends RestDispatchAsyncModule.Builder {
		@Override
		public CoreModuleBuilder core() {
			return new MyCoreModuleBuilder(this);
		}
	}

	@Override
	protected void configure() {
		install(new MyBuilder()
			.dispatchHooks(AppRestDispatchHooks.class)
			.interceptorRegistry(RestInterceptorRegistry.class)
			.build());

		// Eager binding means the URL is computed and logged once, when the injector is built.
		bind(RestParams.class).asEagerSingleton();
	}
	
	@Provides
	@RestApplicationPath
	public String provideRestApplicationPath(RestParams restParams) {
		return restParams.getPath();
	} 
}
