/*
 * Three constants with no data or methods; callers branch on which applies.
 */
package image.decode;

/**
 * Which form of a resource is written: the source data, the transformed resource, or nothing.
 */
public enum EncodeStrategy {
    SOURCE, TRANSFORMED, NONE
}
