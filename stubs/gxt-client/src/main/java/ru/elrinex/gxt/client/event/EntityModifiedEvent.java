package ru.elrinex.gxt.client.event;

import com.google.gwt.event.shared.EventHandler;
import com.google.gwt.event.shared.GwtEvent;
import com.google.gwt.event.shared.HasHandlers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the maker's GXT helper library: tells grids and editors that entities were created,
 * updated or deleted. "Remote" changes were saved through the server, "local" ones were made on
 * the client (e.g. commands just sent); the source is the presenter that fired it.
 */
public class EntityModifiedEvent<T> extends GwtEvent<EntityModifiedEvent.EntityModifiedHandler<T>> {

    public enum Action {
        CREATED, UPDATED, DELETED
    }

    public interface EntityModifiedHandler<T> extends EventHandler {
        void onEntityModified(EntityModifiedEvent<T> event);
    }

    private static final Type<EntityModifiedHandler<?>> TYPE = new Type<>();

    private final Action action;
    private final List<T> entities;
    private final boolean remote;

    public EntityModifiedEvent(Action action, List<T> entities, boolean remote) {
        this.action = action;
        this.entities = entities == null ? Collections.<T>emptyList() : entities;
        this.remote = remote;
    }

    public static Type<EntityModifiedHandler<?>> getType() {
        return TYPE;
    }

    public static <T> void fireRemote(HasHandlers source, Action action, T entity) {
        List<T> entities = new ArrayList<>();
        entities.add(entity);
        source.fireEvent(new EntityModifiedEvent<>(action, entities, true));
    }

    public static <T> void fireRemote(HasHandlers source, Action action, List<T> entities) {
        source.fireEvent(new EntityModifiedEvent<>(action, entities, true));
    }

    public static <T> void fireLocal(HasHandlers source, Action action, List<T> entities) {
        source.fireEvent(new EntityModifiedEvent<>(action, entities, false));
    }

    public Action getAction() {
        return action;
    }

    public List<T> getEntities() {
        return entities;
    }

    public boolean isRemote() {
        return remote;
    }

    /**
     * Whether one of the entities is of the given class or of a subclass of it.
     */
    public boolean concerns(Class<?> entityClass) {
        for (T entity : entities) {
            for (Class<?> c = entity == null ? null : entity.getClass(); c != null; c = c.getSuperclass()) {
                if (c == entityClass) {
                    return true;
                }
            }
        }
        return false;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public Type<EntityModifiedHandler<T>> getAssociatedType() {
        return (Type) TYPE;
    }

    @Override
    protected void dispatch(EntityModifiedHandler<T> handler) {
        handler.onEntityModified(this);
    }
}
