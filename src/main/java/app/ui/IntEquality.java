/*
 * Compares two ints with ==, returning true only when they are identical.
 */
package app.ui;

public abstract class IntEquality {
    public static final boolean intsEqual(int first, int second) {
        return first == second;
    }
}
