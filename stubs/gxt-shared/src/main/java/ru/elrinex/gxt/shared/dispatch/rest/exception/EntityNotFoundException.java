// Stand-in for the maker's GXT helper library (shared part).
package ru.elrinex.gxt.shared.dispatch.rest.exception;

public class EntityNotFoundException extends RuntimeException {

    public EntityNotFoundException() {
    }

    public EntityNotFoundException(Class<?> entityClass, Object id) {
        super(entityClass.getName() + " not found, id: " + id);
    }
}
