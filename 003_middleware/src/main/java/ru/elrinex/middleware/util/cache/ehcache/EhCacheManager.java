/*
 * Supplies Ehcache-backed caches through the program's CacheManager interface, using the
 * process-wide Ehcache singleton manager.
 */
package ru.elrinex.middleware.util.cache.ehcache;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.util.cache.Cache;
import ru.elrinex.middleware.util.cache.CacheManager;

@Component
@Qualifier("ehCache")
public class EhCacheManager implements CacheManager {

    private final net.sf.ehcache.CacheManager cacheManager;

    public EhCacheManager() {
        this.cacheManager = net.sf.ehcache.CacheManager.getInstance();
    }

    @Override
    public Cache getCache(String cacheName) {
        // addCacheIfAbsent returns the existing cache for a known name, so repeated calls with one
        // name share storage even though each gets a new adapter.
        return new EhCacheAdapter(cacheManager.addCacheIfAbsent(cacheName));
    }
}
