/*
 * Creates four ComposableLambdaImpl instances once, at class load, and shares them. Each pairs a
 * fixed integer key with a tracked flag of false and one composable body: three from
 * ScanOptionsComposable and one from InfoContentComposable.
 */
package app.compose2;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposeFlags {
    public static final ComposableLambdaImpl flagOne;
    public static final ComposableLambdaImpl flagTwo;
    public static final ComposableLambdaImpl flagThree;
    public static final ComposableLambdaImpl flagFour;

    static {
        flagOne = new ComposableLambdaImpl(1761599051, false, ScanOptionsComposable.BOTTOM_SHEET);
        flagTwo = new ComposableLambdaImpl(1513317042, false, ScanOptionsComposable.FLASHLIGHT);
        flagThree = new ComposableLambdaImpl(-1048927447, false, ScanOptionsComposable.MANUAL);
        flagFour = new ComposableLambdaImpl(1380451384, false, InfoContentComposable.INSTANCE);
    }
}
