/*
 * Checked exception that keeps both a message and the underlying cause.
 */
package app.component;

/**
 * A component's state could not be set.
 */
public class ComponentException extends Exception {
    public ComponentException(String message, Throwable cause) {
        super(message, cause);
    }
}
