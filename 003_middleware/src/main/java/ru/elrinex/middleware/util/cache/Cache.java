/*
 * String-keyed object store: get, put, remove one or all, list values.
 */
package ru.elrinex.middleware.util.cache;

import java.util.List;

public interface Cache {

    Object get(String key);

    void put(String key, Object object);

    boolean remove(String key);

    void removeAll();

    List getAllValues();

}
