/*
 * Reacts to failed REST calls from the GWTP dispatcher; the execute and success hooks do nothing.
 * Failures are sorted by HTTP status. A 500 body is parsed as the server's exception JSON and
 * shown as an error notification. 401, 403 and 0 end the session through SecurityManager and show
 * no notification. Any other code raises a generic error notification that carries the raw body.
 */
package ru.elrinex.middleware.adm.client.rest;

import com.github.nmorel.gwtjackson.client.ObjectMapper;
import com.github.nmorel.gwtjackson.client.exception.JsonDeserializationException;
import com.google.gwt.http.client.Response;
import com.google.inject.Inject;
import com.google.inject.Provider;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.client.RestDispatchHooks;
import com.gwtplatform.dispatch.rest.shared.RestAction;

import java.util.logging.Level;
import java.util.logging.Logger;

import ru.elrinex.middleware.adm.client.application.event.NotificationEvent;
import ru.elrinex.middleware.adm.client.security.SecurityManager;
import ru.elrinex.middleware.api.admin.type.AdminApiExceptionResponse;

public class AppRestDispatchHooks implements RestDispatchHooks {
	private static final Logger logger = Logger.getLogger(AppRestDispatchHooks.class.getName());

	AdminApiExceptionResponseMapper adminApiExceptionResponseMapper;
	/**
	 * Because this is a Provider, the SecurityManager is obtained only when get() is called on an
	 * authentication failure, not when these hooks are built.
	 */
	Provider<SecurityManager> securityManagerProvider;
	EventBus eventBus;
	
	@Inject
	public AppRestDispatchHooks(
	    Provider<SecurityManager> securityManagerProvider,
	    AdminApiExceptionResponseMapper adminApiExceptionResponseMapper,
		EventBus eventBus
	) {
		this.securityManagerProvider = securityManagerProvider;
		this.adminApiExceptionResponseMapper = adminApiExceptionResponseMapper;
		this.eventBus = eventBus;
	}
	
	@Override
	public void onExecute(RestAction<?> action) {
	}

	@Override
	public void onSuccess(RestAction<?> action, Response response, Object result) {
	}

	@Override
	public void onFailure(RestAction<?> action, Response response, Throwable caught) {
		// Example: a 500 whose JSON maps onto AdminApiExceptionResponse logs the error class and
		// message and notifies with the message. A 500 whose body is not valid JSON throws on read
		// and falls to the warning branch, which shows the raw text.
		if (response.getStatusCode() == 500) {
			try {
				AdminApiExceptionResponse ex = adminApiExceptionResponseMapper.read(response.getText());
				logger.log(Level.SEVERE, "REST error: [" + ex.getErrorClass() + "]: " + ex.getErrorMessage());
				eventBus.fireEvent(new NotificationEvent(NotificationEvent.NotificationType.ERROR, ex.getErrorMessage()));
			} catch(JsonDeserializationException e) {
				logger.log(Level.WARNING, "Could not deserialize server exception, response: " + response.getText());
				eventBus.fireEvent(new NotificationEvent(NotificationEvent.NotificationType.WARNING, "Server error", response.getText()));
			}
		} else if (response.getStatusCode() == 401 || response.getStatusCode() == 403 || response.getStatusCode() == 0) {
			logger.log(Level.WARNING, "Failed action " + action.getPath() + " (HTTP code: " + response.getStatusCode() + ")");
			// Status 0 is what the browser reports when no HTTP response arrived, as with a
			// network failure, and it is handled like a rejected login.
			securityManagerProvider.get().invalidate();
		} else {
			logger.log(Level.SEVERE, "Failed to execute action " + action.getPath() + "(HTTP code: " + response.getStatusCode() + "), response: " + response.getText());
			eventBus.fireEvent(new NotificationEvent(NotificationEvent.NotificationType.ERROR, "Server error. Status: " + response.getStatusCode(), response.getText()));
		}
	}

	
	interface AdminApiExceptionResponseMapper extends ObjectMapper<AdminApiExceptionResponse> {	}
}
