/*
 * Caches ArrayMap's hashCode, and only put and putAll clear the cache. Because 0 also means "not
 * computed", a map whose real hash is 0 recomputes it on every call.
 */
package util;

import collection.ArrayMap;
import collection.SimpleArrayMap;

/**
 * Keeps its hash code until the map changes.
 */
public final class CachedHashCodeArrayMap<K, V> extends ArrayMap<K, V> {
    public int hashCode;

    @Override
    public V put(K key, V value) {
        hashCode = 0;
        return super.put(key, value);
    }

    @Override
    public void putAll(SimpleArrayMap<? extends K, ? extends V> map) {
        hashCode = 0;
        super.putAll(map);
    }

    @Override
    public int hashCode() {
        if (hashCode == 0) {
            hashCode = super.hashCode();
        }
        return hashCode;
    }
}
