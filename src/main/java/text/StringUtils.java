/*
 * Starts a new StringBuilder holding the given text, ready for appending.
 */
package text;

public class StringUtils {
    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }
}
