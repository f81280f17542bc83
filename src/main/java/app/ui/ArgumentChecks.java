/*
 * Throws IllegalArgumentException with the given message; failArgument never returns normally.
 */
package app.ui;

public abstract class ArgumentChecks {
    public static final void failArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
