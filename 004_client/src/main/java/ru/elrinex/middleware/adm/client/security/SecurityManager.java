/*
 * Tracks whether an administrator is signed in and drives session restore, login and logout
 * through REST calls on the system resource. Each call reports to the caller's Callback. On a
 * successful response, the private helpers update the shared loggedIn flag and fire
 * AdminLoginEvent or AdminLogoutEvent on the event bus before the caller's onSuccess runs. A
 * rejected login and a failed logout request also raise an ERROR NotificationEvent. invalidate
 * clears the state locally without a server call.
 */
package ru.elrinex.middleware.adm.client.security;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;
import com.gwtplatform.mvp.client.proxy.PlaceManager;

import java.util.logging.Level;
import java.util.logging.Logger;

import ru.elrinex.gxt.client.dispatch.rest.RestCallback;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.application.event.AdminLoginEvent;
import ru.elrinex.middleware.adm.client.application.event.AdminLogoutEvent;
import ru.elrinex.middleware.adm.client.application.event.NotificationEvent;
import ru.elrinex.middleware.api.admin.resource.SystemResource;
import ru.elrinex.middleware.api.admin.type.LoginRequest;
import ru.elrinex.middleware.api.admin.type.LoginResponse;

public class SecurityManager {

    private static final Logger logger = Logger.getLogger(SecurityManager.class.getName());

    /**
     * Caller-supplied result handler; onFailure receives either the message of a rejected response
     * or the message of the thrown exception.
     */
    public interface Callback {
        void onSuccess();
        void onFailure(String error);
    }

    /**
     * Only onLoginSuccess sets this to true, and invalidate and onLogoutSuccess reset it, so it
     * reflects the last outcome seen by this client rather than a live server check.
     */
    boolean loggedIn = false;

    EventBus eventBus;
    ResourceDelegate<SystemResource> systemResourceResourceDelegate;
    PlaceManager placeManager;
    AdmMessages admMessages;

    @Inject
    public SecurityManager(
            EventBus eventBus,
            ResourceDelegate<SystemResource> systemResourceResourceDelegate,
            PlaceManager placeManager, AdmMessages admMessages)
    {
        this.eventBus = eventBus;
        this.systemResourceResourceDelegate = systemResourceResourceDelegate;
        this.placeManager = placeManager;
        this.admMessages = admMessages;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    /**
     * Asks the server whether an existing session is still valid; unlike login, a rejection is
     * only logged at INFO and raises no NotificationEvent.
     */
    public void tryRestoreSession(final Callback callback) {

        systemResourceResourceDelegate.withCallback(new RestCallback<LoginResponse>() {
            public void onSuccess(LoginResponse result) {
                if(result.isSuccess()) {
                    logger.log(Level.INFO, "Restore session: ok.");
                    // onLoginSuccess runs before callback.onSuccess, so both event listeners and
                    // the caller already see isLoggedIn() as true.
                    onLoginSuccess(result);
                    callback.onSuccess();
                }
                else {
                    logger.log(Level.INFO, "Restore session: failed. Need to authenticate.");
                    callback.onFailure(result.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable caught) {
                callback.onFailure(caught.getMessage());
            }
        }).restoreSession();

    }

    /**
     * Credentials are sent as a CLEAR_TEXT LoginRequest; transport failures reach only the
     * callback, while a rejected response also shows an ERROR notification.
     */
    public void login(String username, String password, final Callback callback) {
        systemResourceResourceDelegate.withCallback(new RestCallback<LoginResponse>() {
            public void onSuccess(LoginResponse result) {
                if(result.isSuccess()) {
                    logger.log(Level.INFO, "Login: ok");
                    onLoginSuccess(result);
                    callback.onSuccess();
                }
                else {
                    logger.log(Level.WARNING, "Login: error");
                    eventBus.fireEvent(new NotificationEvent( NotificationEvent.NotificationType.ERROR, result.getMessage() ));
                    callback.onFailure(result.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable caught) {
                callback.onFailure(caught.getMessage());
            }
        }).login(new LoginRequest(LoginRequest.Type.CLEAR_TEXT, username, password));
    }

    public void logout(final Callback callback) {
        // On success, onLogoutSuccess clears the flag and navigates to the default place; on
        // failure, loggedIn is left unchanged.
        systemResourceResourceDelegate.withCallback(new AsyncCallback<Boolean>() {
            public void onFailure(Throwable caught) {
                eventBus.fireEvent(new NotificationEvent( NotificationEvent.NotificationType.ERROR, caught.getMessage() ));
                callback.onFailure(caught.getMessage());
            }

            public void onSuccess(Boolean result) {
                onLogoutSuccess();
                callback.onSuccess();
            }
        }).logout();

    }

    /**
     * Drops the login state and notifies listeners without contacting the server and without
     * changing place.
     */
    public void invalidate() {
        logger.log(Level.INFO, "Invalidate session.");
        this.loggedIn = false;
        // notify
        eventBus.fireEvent(new AdminLogoutEvent());
    }

    private void onLogoutSuccess() {
        logger.log(Level.INFO, "Logout success.");
        this.loggedIn = false;
        // notify
        eventBus.fireEvent(new AdminLogoutEvent());
        // goto default place
        placeManager.revealDefaultPlace();
    }

    /**
     * The response is used here only for the admin name in the log line.
     */
    private void onLoginSuccess(LoginResponse loginResponse) {
        logger.log(Level.INFO, "Login success. Admin: " + loginResponse.getAdminName());
        this.loggedIn = true;
        // notify
        eventBus.fireEvent(new AdminLoginEvent());
    }

}
