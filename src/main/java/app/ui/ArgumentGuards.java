/*
 * Throwing helpers: failArgument raises IllegalArgumentException and failState raises
 * IllegalStateException, each carrying the given message.
 */
package app.ui;

public abstract class ArgumentGuards {
    public static final void failArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static final void failState(String message) {
        throw new IllegalStateException(message);
    }
}
