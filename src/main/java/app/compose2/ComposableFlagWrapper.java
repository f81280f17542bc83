/*
 * Recomposition callback that calls ScanScreens.CameraPreview again with the arguments captured
 * when it was built, whenever Compose restarts that scope. invoke receives the composer and a
 * flags integer that it ignores. It passes on the saved changed mask with its lowest bit set, run
 * through updateChangedFlags.
 */
package app.compose2;

import app.core.ScanScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableFlagWrapper implements Function2 {
    public final boolean flag;
    public final int changed;
    public final boolean secondFlag;
    public final String text;
    public final Function1 onTextChange;
    public final Function2 content;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function1 onResult;

    public ComposableFlagWrapper(boolean flag, boolean secondFlag, String text, Function1 onTextChange, Function2 content, Function0 firstAction, Function0 secondAction, Function1 onResult, int changed) {
        this.flag = flag;
        this.secondFlag = secondFlag;
        this.text = text;
        this.onTextChange = onTextChange;
        this.content = content;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.onResult = onResult;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) flagsArg).getClass();
        // Bit 0 is set on the saved mask before the update; for example, changed 6 becomes 7
        // before it goes through updateChangedFlags.
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ScanScreens.CameraPreview(this.flag, this.secondFlag, this.text, this.onTextChange, this.content, this.firstAction, this.secondAction, this.onResult, composer, flags);
        return Unit.INSTANCE;
    }
}
