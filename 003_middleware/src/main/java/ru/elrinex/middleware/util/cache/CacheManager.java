/*
 * Looks up a Cache instance by its name.
 */
package ru.elrinex.middleware.util.cache;

public interface CacheManager {

    Cache getCache(String cacheName);

}
