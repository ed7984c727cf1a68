/*
 * Drives the login popup. The view forwards the entered credentials to login, which passes them to
 * SecurityManager and reacts to its callback. On success the popup removes itself from its parent
 * slot. On failure the reason goes back to the view to display.
 */
package ru.elrinex.middleware.adm.client.application.widget.login;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.mvp.client.HasUiHandlers;
import com.gwtplatform.mvp.client.PopupView;
import com.gwtplatform.mvp.client.PresenterWidget;
import com.gwtplatform.mvp.client.proxy.PlaceManager;

import ru.elrinex.middleware.adm.client.security.SecurityManager;

public class LoginPresenter extends PresenterWidget<LoginPresenter.MyView> implements LoginUiHandlers
{
	SecurityManager securityManager;
	PlaceManager placeManager;

	@Inject
    LoginPresenter(EventBus eventBus, MyView view, SecurityManager securityManager, PlaceManager placeManager)
    {
        super(eventBus, view);
        
        this.securityManager = securityManager;
        this.placeManager = placeManager;

        // Registering as UI handler is what lets the view's processLogin reach login.
        getView().setUiHandlers(this);
    }

	@Override
	public void login(String username, String password)
	{
		securityManager.login(username, password, new SecurityManager.Callback()
		{
			@Override
			public void onSuccess()
			{
				// The popup stays open until authentication succeeds.
				removeFromParentSlot();
			}

			@Override
			public void onFailure(String reason)
			{
				getView().showError(reason);
			}
		});
	}

	interface MyView extends PopupView, HasUiHandlers<LoginUiHandlers>
	{
		void showError(String reason);
	}
}
