/*
 * Carries a user-facing notification through the event bus. A constructor either builds a
 * Notification from a severity, an optional title and a message, or accepts a prepared one. Each
 * handler registered under the type from getType receives the event in onNotification and reads
 * the payload via getNotification. The type token is private, so subscribers must obtain it
 * through getType.
 */
package ru.elrinex.middleware.adm.client.application.event;

import com.google.gwt.event.shared.EventHandler;
import com.google.gwt.event.shared.GwtEvent;

public class NotificationEvent extends GwtEvent<NotificationEvent.NotificationHandler> {

    public enum NotificationType {
        ERROR, WARNING, INFO
    }

    /**
     * A non-static inner class, so creating one outside this event needs an enclosing
     * NotificationEvent instance, as in event.new Notification(type, message).
     */
    public class Notification {

        private NotificationType notificationType;
        /**
         * The two-argument constructor never assigns this, so it keeps the initial value; the
         * three-argument one overwrites it with whatever title is given, null included.
         */
        private String title = "";
        private String message;

        public Notification(NotificationType notificationType, String title, String message) {
            this.notificationType = notificationType;
            this.title = title;
            this.message = message;
        }

        public Notification(NotificationType notificationType, String message) {
            this.notificationType = notificationType;
            this.message = message;
        }

        public NotificationType getNotificationType() {
            return notificationType;
        }

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }

    }

    /**
     * Implemented by objects that wish to handle {@link NotificationEvent}
     * events.
     */
    public interface NotificationHandler extends EventHandler {
        void onNotification(NotificationEvent event);
    }

    /**
     * Handler type.
     */
    private static final Type<NotificationHandler> TYPE = new Type<NotificationHandler>();

    private Notification notification;

    public NotificationEvent(NotificationType notificationType, String title, String message) {
        this.notification = new Notification(notificationType, title, message);
    }

    public NotificationEvent(NotificationType notificationType, String message) {
        this.notification = new Notification(notificationType, message);
    }

    /**
     * Uses the given Notification as-is, sharing that reference rather than copying it.
     */
    public NotificationEvent(Notification notification) {
        this.notification = notification;
    }

    public Notification getNotification() {
        return notification;
    }

    /**
     * Gets the type associated with this event.
     *
     * @return returns the handler type
     */
    public static Type<NotificationHandler> getType() {
        return TYPE;
    }

    @Override
    public Type<NotificationHandler> getAssociatedType() {
        return TYPE;
    }

    @Override
    protected void dispatch(NotificationHandler handler) {
        handler.onNotification(this);
    }

}
