/*
 * An Option is identified by its key string only, so equality and hashing ignore the default and
 * the updater, and two options named alike are interchangeable in a hash map. memory builds the
 * common case, whose updater does nothing.
 */
package image.decode;

import java.security.MessageDigest;

/**
 * A named option with a default. Options are equal by key; cacheKeyUpdater adds an option's value
 * to a cache key's digest, and keyBytes caches the encoded key for it.
 */
public final class Option<T> {

    public interface CacheKeyUpdater<T> {
        void update(byte[] keyBytes, T value, MessageDigest messageDigest);
    }

    /** Leaves the digest as it is: the option changes no cache key. */
    public static final CacheKeyUpdater<Object> EMPTY_UPDATER = new CacheKeyUpdater<Object>() {
        @Override
        public void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
        }
    };

    public final String key;
    public final T defaultValue;
    public final CacheKeyUpdater<T> cacheKeyUpdater;
    /**
     * volatile so a value one thread stores is seen by others without locking.
     */
    public volatile byte[] keyBytes;

    public Option(String key, T defaultValue, CacheKeyUpdater<T> cacheKeyUpdater) {
        this.key = key;
        this.defaultValue = defaultValue;
        this.cacheKeyUpdater = cacheKeyUpdater;
    }

    /** An option that is kept in memory only and adds nothing to the cache key. */
    @SuppressWarnings("unchecked")
    public static <T> Option<T> memory(String key, T defaultValue) {
        // The unchecked cast holds because EMPTY_UPDATER never reads its value argument.
        return new Option<>(key, defaultValue, (CacheKeyUpdater<T>) EMPTY_UPDATER);
    }

    @Override
    public boolean equals(Object obj) {
        // Example: Option("a", 1, u) equals Option("a", 2, v).
        return obj instanceof Option && key.equals(((Option<?>) obj).key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "Option{key='" + key + "'}";
    }
}
