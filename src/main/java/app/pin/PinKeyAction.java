/*
 * Four distinct PinStateChange instances with no state, told apart only by reference identity.
 */
package app.pin;

public final class PinKeyAction implements PinStateChange {
    public static final PinKeyAction first = new PinKeyAction();
    public static final PinKeyAction second = new PinKeyAction();
    public static final PinKeyAction third = new PinKeyAction();
    public static final PinKeyAction fourth = new PinKeyAction();
}
