package ru.elrinex.middleware.util.cache.ehcache;

import java.util.ArrayList;
import java.util.List;

import net.sf.ehcache.Ehcache;
import net.sf.ehcache.Element;

import ru.elrinex.middleware.util.cache.Cache;

/**
 * Cache over one Ehcache region. Values are kept as they are put (no copies).
 */
public class EhCacheAdapter implements Cache {

    private final Ehcache cache;

    public EhCacheAdapter(Ehcache cache) {
        this.cache = cache;
    }

    @Override
    public Object get(String key) {
        Element element = cache.get(key);
        return element == null ? null : element.getObjectValue();
    }

    @Override
    public void put(String key, Object value) {
        cache.put(new Element(key, value));
    }

    @Override
    public boolean remove(String key) {
        return cache.remove(key);
    }

    @Override
    public void removeAll() {
        cache.removeAll();
    }

    /**
     * Entries that expire between listing and reading are skipped.
     */
    @Override
    public List getAllValues() {
        List<Object> values = new ArrayList<>();
        for (Object key : cache.getKeys()) {
            Element element = cache.get(key);
            if (element != null && element.getObjectValue() != null) {
                values.add(element.getObjectValue());
            }
        }
        return values;
    }
}
