/*
 * Map stored as two parallel arrays with linear lookup: indexOfKey scans the first size slots, and
 * put, getOrDefault and equals all go through it. Keys compare with Objects.equals, so null is a
 * valid key. The arrays and size are public; code that writes them directly must keep both arrays
 * equally long and size within them.
 */
package collection;

import java.util.Arrays;
import java.util.Objects;

/**
 * A map kept in two parallel arrays, in insertion order; size is the number of pairs. Equality,
 * hash and text follow the contents.
 */
public class SimpleArrayMap<K, V> {
    public Object[] keys = new Object[4];
    public Object[] values = new Object[4];
    public int size;

    public int indexOfKey(Object key) {
        for (int i = 0; i < size; i++) {
            if (Objects.equals(keys[i], key)) {
                return i;
            }
        }
        return -1;
    }

    @SuppressWarnings("unchecked")
    public K keyAt(int index) {
        return (K) keys[index];
    }

    @SuppressWarnings("unchecked")
    public V valueAt(int index) {
        return (V) values[index];
    }

    @SuppressWarnings("unchecked")
    public V getOrDefault(Object key, V defaultValue) {
        int index = indexOfKey(key);
        // A key stored with a null value returns null, not the default.
        return index >= 0 ? (V) values[index] : defaultValue;
    }

    /** Returns the value that the key held before, or null. */
    public V put(K key, V value) {
        int index = indexOfKey(key);
        // An existing key keeps its slot, so order follows first insertion.
        if (index >= 0) {
            V old = valueAt(index);
            values[index] = value;
            return old;
        }
        // Capacity doubles when full: 4, 8, 16, each copy keeping the pairs in place.
        if (size == keys.length) {
            keys = Arrays.copyOf(keys, size * 2);
            values = Arrays.copyOf(values, size * 2);
        }
        keys[size] = key;
        values[size] = value;
        size++;
        return null;
    }

    public void putAll(SimpleArrayMap<? extends K, ? extends V> map) {
        for (int i = 0; i < map.size; i++) {
            put(map.keyAt(i), map.valueAt(i));
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof SimpleArrayMap) || ((SimpleArrayMap<?, ?>) obj).size != size) {
            return false;
        }
        SimpleArrayMap<?, ?> other = (SimpleArrayMap<?, ?>) obj;
        for (int i = 0; i < size; i++) {
            // Looks each key up in the other map, so order doesn't matter: {a=1, b=2} equals {b=2,
            // a=1}.
            int index = other.indexOfKey(keys[i]);
            if (index < 0 || !Objects.equals(values[i], other.values[index])) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        for (int i = 0; i < size; i++) {
            // Summed per pair, so the hash ignores order and agrees with equals.
            hash += Objects.hashCode(keys[i]) ^ Objects.hashCode(values[i]);
        }
        return hash;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("{");
        for (int i = 0; i < size; i++) {
            builder.append(i > 0 ? ", " : "").append(keys[i]).append('=').append(values[i]);
        }
        return builder.append('}').toString();
    }
}
