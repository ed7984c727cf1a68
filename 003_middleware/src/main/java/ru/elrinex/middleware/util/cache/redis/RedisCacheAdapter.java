/*
 * Implements the program's Cache interface on Redis. Each entry is a plain value whose Redis key
 * is the adapter's prefix followed by the caller's key, so several adapters can share one Redis by
 * using different prefixes. Bulk operations find entries with a key pattern on the prefix.
 */
package ru.elrinex.middleware.util.cache.redis;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.springframework.data.redis.core.HashOperations;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.core.ValueOperations;

import ru.elrinex.middleware.util.cache.Cache;

public class RedisCacheAdapter implements Cache {

    private final RedisTemplate<String, Object> redisTemplate;

    private final ValueOperations<String, Object> valueOperations;
    /**
     * Used only to reach the shared operations for deleting in removeAll.
     */
    private final HashOperations<String, Object, Object> hashOperations;

    private final String prefix;

    public RedisCacheAdapter(String prefix, RedisTemplate<String, Object> redisTemplate) {
        this.prefix = prefix;
        this.redisTemplate = redisTemplate;
        this.valueOperations = redisTemplate.opsForValue();
        this.hashOperations = redisTemplate.opsForHash();
    }

    @Override
    public Object get(String key) {
        return valueOperations.get(getCacheKey(key));
    }

    @Override
    public void put(String key, Object value) {
        // The old key is deleted before the new value is set.
        remove(key);
        valueOperations.set(getCacheKey(key), value);
    }

    @Override
    public boolean remove(String key) {
        valueOperations.getOperations().delete(getCacheKey(key));
        // Returns true whether or not the key existed.
        return true;
    }

    @Override
    public void removeAll() {
        // Prefixes are matched by their start, so prefix "user" also picks up keys of an adapter
        // with prefix "users".
        Set<String> keys = getAllKeys();
        hashOperations.getOperations().delete(keys);
    }

    @Override
    public List getAllValues() {
        List<Object> entries = new ArrayList<>();

        Set<String> keys = getAllKeys();
        for (String key : keys) {
            // The listed keys already carry the prefix, so they are read unchanged; the null check
            // skips keys deleted between listing and reading.
            Object o = valueOperations.get(key);
            if (o != null) {
                entries.add(o);
            }
        }

        return entries;
    }

    private Set<String> getAllKeys() {
        // The pattern is "prefix*", so only keys starting with the prefix match.
        return redisTemplate.keys(prefix + "*");
    }

    private String getCacheKey(String key) {
        return prefix + key;
    }
}
