package image.decode;

/**
 * Writes data of type T to a store.
 */
public interface Encoder<T> {
}
