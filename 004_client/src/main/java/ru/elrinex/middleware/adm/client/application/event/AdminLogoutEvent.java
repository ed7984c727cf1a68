/*
 * Defines a parameterless event signalling an administrator logout. Handlers register on an event
 * bus under TYPE, and firing it makes the bus call dispatch, which runs each handler's onLogout.
 */
package ru.elrinex.middleware.adm.client.application.event;

import com.google.gwt.event.shared.EventHandler;
import com.google.gwt.event.shared.GwtEvent;

public class AdminLogoutEvent extends GwtEvent<AdminLogoutEvent.AdminLogoutHandler> {

    /**
     * A shared static token; every handler subscribing under it receives all fired logout events.
     */
    public static final Type<AdminLogoutHandler> TYPE = new Type<AdminLogoutHandler>();

    public interface AdminLogoutHandler extends EventHandler {
        void onLogout(AdminLogoutEvent event);
    }

    public static Type<AdminLogoutHandler> getType() {
        return TYPE;
    }

    @Override
    public Type<AdminLogoutHandler> getAssociatedType() {
        return TYPE;
    }

    @Override
    protected void dispatch(AdminLogoutHandler handler) {
        handler.onLogout(this);
    }

}
