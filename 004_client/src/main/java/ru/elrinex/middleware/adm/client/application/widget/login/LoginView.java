/*
 * Builds the login window from UiBinder and, at construction, asks the server for its version
 * through the SystemResource delegate. The reply is compared with the client version read from a
 * page-level JavaScript variable. A match or an unreplaced placeholder sets the window heading,
 * and any other value forces a page reload. Pressing Enter in the password field or clicking the
 * login button both submit the credentials to the UI handlers.
 */
package ru.elrinex.middleware.adm.client.application.widget.login;

import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.event.dom.client.KeyUpEvent;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.uibinder.client.UiHandler;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;
import com.sencha.gxt.widget.core.client.Window;
import com.sencha.gxt.widget.core.client.button.TextButton;
import com.sencha.gxt.widget.core.client.event.SelectEvent;
import com.sencha.gxt.widget.core.client.form.PasswordField;
import com.sencha.gxt.widget.core.client.form.TextField;

import java.util.logging.Level;
import java.util.logging.Logger;

import ru.elrinex.gxt.client.widget.WindowViewWithUiHandlers;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.api.admin.resource.SystemResource;
import ru.elrinex.middleware.api.admin.type.ServerVersionResponse;

public class LoginView extends WindowViewWithUiHandlers<LoginUiHandlers> implements LoginPresenter.MyView
{
	private final static Logger logger = Logger.getLogger(LoginView.class.getName());

	interface Binder extends UiBinder<Window, LoginView>
	{
	}

	@UiField
	Window window;
	@UiField
	TextField login;
	@UiField
	PasswordField password;
	@UiField
	TextButton loginButton;

	@Inject
	LoginView(Binder uiBinder, EventBus eventBus, ResourceDelegate<SystemResource> systemInfoResourceDelegate, final AdmMessages messages)
	{
		super(eventBus);

		// Populates the UiField members, including window, which the version callback later writes
		// to.
		initWidget(uiBinder.createAndBindUi(this));

		// Get server version and check client version
		systemInfoResourceDelegate.withCallback(new AsyncCallback<ServerVersionResponse>()
		{
			@Override
			public void onSuccess(ServerVersionResponse result)
			{
				logger.log(Level.INFO, "Client version: " + getVersion() + ", server version: " + result.getVersion());
				// When both versions are equal, the heading shows the system description followed
				// by that shared version.
				if (result.getVersion().equals(getVersion()))
				{
					String version = getVersion();
					window.setHeadingText(messages.system_desc() + " v." + version);
				}
				// Client version placeholder was not replaced
				else if ("===VERSION===".equals(getVersion()))
				{
					logger.log(Level.WARNING, "Client version " + getVersion() + " was not replaced.");
					// The heading falls back to the server's version, so a client whose
					// placeholder was never substituted keeps running instead of reloading.
					window.setHeadingText(messages.system_desc() + " v." + result.getVersion());
				}
				else
				{
					logger.log(Level.WARNING, "Client version " + getVersion() + " is invalid. Cache update is required.");
					// Any other mismatch reloads the page with force set, which asks the browser
					// to bypass its cache so current client code is fetched.
					reload(true);
				}
			}

			@Override
			public void onFailure(Throwable caught)
			{

			}
		}).serverVersion();
	}

	public static native void reload(boolean force) /*-{
		$wnd.location.reload(force);
	}-*/;

	/**
	 * Reads the clientVersion global defined on the host page's window.
	 */
	public native static String getVersion() /*-{
        return $wnd.clientVersion; // global variable
    }-*/;

	@UiHandler("password")
	public void handleKeyUp(KeyUpEvent event)
	{
		// Only Enter submits; releasing any other key in the password field is ignored.
		if (event.getNativeKeyCode() == KeyCodes.KEY_ENTER)
			processLogin();
	}

	@UiHandler("loginButton")
	public void handleSelect(SelectEvent event)
	{
		processLogin();
	}

	private void processLogin()
	{
		getUiHandlers().login(login.getValue(), password.getValue());
	}

	@Override
	public void showError(String reason)
	{
		// Focuses the password field and marks it invalid with the failure reason, leaving the
		// username as entered.
		password.focus();
		password.markInvalid(reason);
	}
}
