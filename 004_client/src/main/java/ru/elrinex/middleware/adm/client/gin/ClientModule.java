/*
 * Root GIN module for the client. It installs the GWTP defaults plus the application, REST
 * dispatch and security modules, creates two singletons as soon as the injector is built, and sets
 * the place tokens GWTP reveals by default, on errors and when access is refused.
 */
package ru.elrinex.middleware.adm.client.gin;

import com.gwtplatform.mvp.client.annotations.DefaultPlace;
import com.gwtplatform.mvp.client.annotations.ErrorPlace;
import com.gwtplatform.mvp.client.annotations.UnauthorizedPlace;
import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;
import com.gwtplatform.mvp.client.gin.DefaultModule;

import ru.elrinex.middleware.adm.client.application.ApplicationModule;
import ru.elrinex.middleware.adm.client.data.store.MainMenuStore;
import ru.elrinex.middleware.adm.client.place.NameTokens;
import ru.elrinex.middleware.adm.client.resources.ResourceLoader;
import ru.elrinex.middleware.adm.client.rest.TvipApiRestDispatchModule;
import ru.elrinex.middleware.adm.client.security.SecurityModule;

public class ClientModule extends AbstractPresenterModule {
	@Override
	protected void configure() {
		install(new DefaultModule.Builder().build());
		install(new ApplicationModule());
		install(new TvipApiRestDispatchModule());
		install(new SecurityModule());
		
		// Eager binding runs the ResourceLoader constructor when the injector is created, and that
		// constructor calls ensureInjected on its styles, so the CSS is in the page before any
		// view renders.
		bind(ResourceLoader.class).asEagerSingleton();
		
		bind(MainMenuStore.class).asEagerSingleton();

		// Set default place
		bindConstant().annotatedWith(DefaultPlace.class).to(NameTokens.ACCOUNTS);

		// Set error place
		bindConstant().annotatedWith(ErrorPlace.class).to(NameTokens.HOME);
		
		// Set Unauthorized place
		bindConstant().annotatedWith(UnauthorizedPlace.class).to(NameTokens.HOME);
	}
}
