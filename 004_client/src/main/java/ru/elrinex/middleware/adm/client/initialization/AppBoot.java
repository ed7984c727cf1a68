/*
 * Starts the app by first trying to restore the user's session, then revealing the place from the
 * current URL once that attempt reports back, whether it succeeded or failed.
 */
package ru.elrinex.middleware.adm.client.initialization;

import com.google.inject.Inject;
import com.gwtplatform.mvp.client.Bootstrapper;
import com.gwtplatform.mvp.client.proxy.PlaceManager;

import ru.elrinex.middleware.adm.client.security.SecurityManager;

public class AppBoot implements Bootstrapper {
	PlaceManager placeManager;
	SecurityManager securityManager;

	@Inject
	public AppBoot(PlaceManager pm, SecurityManager securityManager) {
		this.placeManager = pm;
		this.securityManager = securityManager;
	}

	@Override
	public void onBootstrap() {

		securityManager.tryRestoreSession(new SecurityManager.Callback() {
			@Override
			public void onSuccess() {
				placeManager.revealCurrentPlace();
			}

			@Override
			public void onFailure(String msg) {
				// The failure message is dropped, and the current place is still revealed so
				// startup carries on.
				placeManager.revealCurrentPlace();
			}
		});
		
	}
}
