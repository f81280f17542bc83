/*
 * Recomposition callback for ScanScreens.ScanScreen. It holds every argument of one call: three
 * flags, the text, the content slot, the text and result callbacks, and five actions. When
 * invoked, it replays them in the same order with the composer. Two masks go through
 * updateChangedFlags: changed with bit 0 set, and defaults as stored.
 */
package app.compose2;

import app.core.ScanScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableWrapper implements Function2 {
    public final boolean flag;
    public final int changed;
    public final int defaults;
    public final boolean secondFlag;
    public final String text;
    public final boolean thirdFlag;
    public final Function2 content;
    public final Function1 onTextChange;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final Function0 fourthAction;
    public final Function0 fifthAction;
    public final Function1 onResult;

    public ComposableWrapper(boolean flag, boolean secondFlag, String text, boolean thirdFlag, Function2 content, Function1 onTextChange, Function0 firstAction, Function0 secondAction, Function0 thirdAction, Function0 fourthAction, Function0 fifthAction, Function1 onResult, int changed, int defaults) {
        this.flag = flag;
        this.secondFlag = secondFlag;
        this.text = text;
        this.thirdFlag = thirdFlag;
        this.content = content;
        this.onTextChange = onTextChange;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
        this.fifthAction = fifthAction;
        this.onResult = onResult;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) flagsArg).getClass();
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // defaults is not ORed with 1, because bit 0 is added only to the changed mask. For
        // example, changed 8 and defaults 8 enter the update as 9 and 8.
        int defaultFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.defaults);
        // The argument order must match ScanScreen's signature. The three flags share a type, and
        // so do the five actions, so a swap would still compile but would pass the wrong value.
        ScanScreens.ScanScreen(this.flag, this.secondFlag, this.text, this.thirdFlag, this.content, this.onTextChange, this.firstAction, this.secondAction, this.thirdAction, this.fourthAction, this.fifthAction, this.onResult, composer, flags, defaultFlags);
        return Unit.INSTANCE;
    }
}
