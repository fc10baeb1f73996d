/*
 * Typed option-to-value map used as a cache key: equality and hash come from the map, and the
 * digest is fed each entry in the map's index order through that option's updater.
 */
package image.decode;

import collection.ArrayMap;
import text.StringUtils;
import util.CachedHashCodeArrayMap;

import java.security.MessageDigest;

public final class Options implements Key {
    public final ArrayMap<Option<?>, Object> values = new CachedHashCodeArrayMap<>();

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        for (int index = 0; index < values.size; index++) {
            Option option = values.keyAt(index);
            Object value = values.valueAt(index);
            // The key string is encoded once and cached on the option, so later digests reuse the
            // same bytes.
            if (option.keyBytes == null) {
                option.keyBytes = option.key.getBytes(Key.CHARSET);
            }
            option.cacheKeyUpdater.update(option.keyBytes, value, messageDigest);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Options) {
            return values.equals(((Options) obj).values);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return values.hashCode();
    }

    @Override
    public final String toString() {
        return StringUtils.builder("Options{values=").append(values).append('}').toString();
    }

    public final <T> Options set(Option<T> option, T value) {
        values.put(option, value);
        return this;
    }

    public final void putAll(Options options) {
        // Entries from the other options replace values already stored for the same option.
        values.putAll(options.values);
    }

    public final <T> T get(Option<T> option) {
        // A present key returns its stored value even when that is null; only an absent key falls
        // back to the option's default.
        return this.values.indexOfKey(option) >= 0 ? (T) this.values.getOrDefault(option, null) : option.defaultValue;
    }
}
