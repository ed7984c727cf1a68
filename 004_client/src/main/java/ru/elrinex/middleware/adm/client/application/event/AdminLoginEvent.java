/*
 * Defines a parameterless event signalling an administrator login. Handlers register on an event
 * bus under the shared TYPE, and when the event is fired the bus calls dispatch, which invokes
 * each handler's onLogin.
 */
package ru.elrinex.middleware.adm.client.application.event;

import com.google.gwt.event.shared.EventHandler;
import com.google.gwt.event.shared.GwtEvent;

public class AdminLoginEvent extends GwtEvent<AdminLoginEvent.AdminLoginHandler> {

    /**
     * A single shared token, so firing and subscribing code agree on this event kind.
     */
    public static final Type<AdminLoginHandler> TYPE = new Type<AdminLoginHandler>();

    public interface AdminLoginHandler extends EventHandler {
        void onLogin(AdminLoginEvent event);
    }

    public static Type<AdminLoginHandler> getType() {
        return TYPE;
    }

    @Override
    public Type<AdminLoginHandler> getAssociatedType() {
        return TYPE;
    }

    @Override
    protected void dispatch(AdminLoginHandler handler) {
        handler.onLogin(this);
    }

}
