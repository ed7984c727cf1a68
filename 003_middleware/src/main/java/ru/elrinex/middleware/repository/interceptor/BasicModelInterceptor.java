/*
 * Gives entity interceptors default lifecycle hooks that only log, plus helpers that compare an
 * entity's previous and current state arrays. Each property's value sits at the same index as its
 * name in propertyNames. The hasChanged overloads narrow from eventProperties, to a given list, to
 * one named property, and the last of these does the real comparison. It has special cases for
 * null, Timestamp against Date, and PersistentBag, and it logs unknown names as errors and treats
 * them as unchanged.
 */
package ru.elrinex.middleware.repository.interceptor;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.hibernate.collection.internal.PersistentBag;

/**
 * Base interceptor which defines common behaviour and helps to track changes of model properties.
 *
 * @param <T> type of tracked entity
 */
abstract class BasicModelInterceptor<T> {
    private static final Logger logger = LogManager.getLogger();

    /**
     * Filled by subclass constructors. With an empty list the no-argument hasChanged is always
     * false, even when previousState is null.
     */
    List<String> eventProperties = new ArrayList<>();

    /**
     * Defines interceptor object accessible everywhere in project.
     */
    abstract void setInterceptor();

    void notifyAndUpdateCache(T entity) { }

    void onInsert (T entity) {
        logger.debug("{} is going to be created.", entity);
    }

    void onFlushDirty (T entity, Object[] currentState, Object[] previousState, String[] propertyNames) {
        logger.debug ("{} is going to be changed.", entity);
    }

    void onDelete (T entity) {
        logger.debug ("{} is going to be deleted.", entity);
    }

    void postFlush (Iterator entities) { }

    /**
     * Checks if any of {@code eventProperties} changed
     */
    boolean hasChanged(T entity, Object[] currentState, Object[] previousState, String[] propertyNames) {
        return hasChanged(entity, currentState, previousState, propertyNames, eventProperties);
    }

    /**
     * Checks if any of specified {@code properties} changed
     */
    boolean hasChanged(T entity, Object[] currentState, Object[] previousState, String[] propertyNames, List<String> properties) {
        return properties.stream().anyMatch(property -> hasChanged(entity, currentState, previousState, propertyNames, property));
    }

    /**
     * Checks if specified {@code property} changed
     */
    @SuppressWarnings("SuspiciousMethodCalls")
    boolean hasChanged(T entity, Object[] currentState, Object[] previousState, String[] propertyNames, String property) {
        // The position is looked up first, so an unknown name logs an error even when the early
        // return below fires.
        int position = getPropertyPosition(property, propertyNames, entity.getClass());
        if (previousState == null) {
            // With no previous snapshot, any property counts as changed, including an unknown one.
            return true;
        }
        if (position >= 0) {
            Object previousStatePositionValue = previousState[position];
            Object currentStatePositionValue = currentState[position];

            if (previousStatePositionValue == null) {
                // null to null is unchanged, and null to a value is a change.
                return currentStatePositionValue != null;
            }
            if (currentStatePositionValue == null) {
                return true;
            }

            // A stored timestamp is compared with a date by its time value
            if (previousStatePositionValue instanceof Timestamp && currentStatePositionValue instanceof Date) {
                // Timestamp.equals rejects any argument that is not a Timestamp, so equal instants
                // would otherwise count as changed. For example, 1000 ms on both sides gives false
                // here.
                Timestamp timestamp = (Timestamp) previousStatePositionValue;
                Date date = (Date) currentStatePositionValue;
                return timestamp.getTime() != date.getTime();
            }

            // Persistent bags are compared element by element
            if (previousStatePositionValue instanceof PersistentBag && currentStatePositionValue instanceof PersistentBag) {
                PersistentBag previousPersistentBag = (PersistentBag) previousStatePositionValue;
                PersistentBag currentPersistentBag = (PersistentBag) currentStatePositionValue;
                int previousPersistentBagSize = previousPersistentBag.size();
                int currentPersistentBagSize = currentPersistentBag.size();
                // A difference in size settles the result without looking at any element.
                if (previousPersistentBagSize != currentPersistentBagSize) {
                    return true;
                }
                // Order matters: [a, b] against [b, a] passes the size check but differs at index
                // 0, so it counts as a change.
                for (int i = 0; i < previousPersistentBagSize; i++) {
                    if (!previousPersistentBag.get(i).equals(currentPersistentBag.get(i))) {
                        return true;
                    }
                }
                return false;
            }

            // Every other type falls back to equals on the previous value.
            return !previousStatePositionValue.equals(currentStatePositionValue);
        }

        // A name absent from propertyNames counts as unchanged.
        return false;
    }

    /**
     * Returns property value from provided {@code state}
     */
    Object getPropertyValue(String property, Object[] state, String[] propertyNames, Class<?> classType) {
        int position = getPropertyPosition(property, propertyNames, classType);
        // A null result can mean either an unknown property or a stored null.
        if (position > -1) {
            return state[position];
        }
        return null;
    }

    /**
     * Gets position of specified {@code property}
     */
    private int getPropertyPosition(String property, String[] propertyNames, Class<?> classType) {
        // The availability check is a separate scan that logs the miss. The loop below then
        // returns the first matching index, so a duplicated name resolves to its first position.
        if (!isPropertyAvailable(property, propertyNames, classType)) {
            return -1;
        }
        int n = propertyNames.length;
        for (int i = 0; i < n; i++) {
            if (property.equals(propertyNames[i])) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Checks that specified {@code propertyName} exists. In case it does not returns {@code FALSE} and logs error.
     */
    private boolean isPropertyAvailable(String propertyName, String[] propertyNames, Class<?> classType) {
        for (String property : propertyNames) {
            if (property.equals(propertyName)) {
                return true;
            }
        }
        // classType is used only in this log message.
        logger.error("Property {} was not found for {}", propertyName, classType.getSimpleName());
        return false;
    }

}
