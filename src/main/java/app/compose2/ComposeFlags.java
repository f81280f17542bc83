package app.compose2;

/**
 * Four final holders created once when the class is initialized. Each wraps a different composable
 * with the flag false.
 */
public abstract class ComposeFlags {
    public static final O0.c_2 flagOne;
    public static final O0.c_2 flagTwo;
    public static final O0.c_2 flagThree;
    public static final O0.c_2 flagFour;

    static {
        flagOne = new O0.c_2(ScanOptionsComposable.BOTTOM_SHEET, false, 1761599051);
        flagTwo = new O0.c_2(ScanOptionsComposable.FLASHLIGHT, false, 1513317042);
        flagThree = new O0.c_2(ScanOptionsComposable.MANUAL, false, -1048927447);
        flagFour = new O0.c_2(InfoContentComposable.instance, false, 1380451384);
    }
}
