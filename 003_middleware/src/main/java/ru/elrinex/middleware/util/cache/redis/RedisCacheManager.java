/*
 * Supplies Redis-backed caches through the program's CacheManager interface, sharing one
 * RedisTemplate across them. Each cache's key prefix is the configured namespace followed by the
 * cache name.
 */
package ru.elrinex.middleware.util.cache.redis;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.ApplicationConfigProperties;
import ru.elrinex.middleware.util.cache.Cache;
import ru.elrinex.middleware.util.cache.CacheManager;

@Component
@Qualifier("Redis")
public class RedisCacheManager implements CacheManager {

    private final RedisTemplate<String, Object> redisTemplate;
    private final String namespace;

    public RedisCacheManager(RedisTemplate<String, Object> redisTemplate, ApplicationConfigProperties applicationConfigProperties) {
        this.redisTemplate = redisTemplate;
        this.namespace = applicationConfigProperties.getRedisNamespace();
    }

    @Override
    public Cache getCache(String cacheName) {
        // No separator is added: namespace "ns:" and name "users" give the prefix "ns:users", and
        // a name that begins another name, such as "user" and "users", shares its key pattern.
        return new RedisCacheAdapter(namespace + cacheName, redisTemplate);
    }
}
