/*
 * Runs one of two composables that take an int and a string again, rebuilding the call from the
 * saved value, label and changed mask.
 */
package app.compose;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import app.core.ComposeScreens2;
import app.core.OtpScreenComponents;


import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Restart lambda for composables taking an int and a string; kind selects the target.
public final class ComposeTextLambda implements Function2 {

    public final int kind;
    public final int value;
    public final String label;
    public final int changedFlags;

    /**
     * The constructor takes label before value, but both cases pass value first and label second.
     */
    public ComposeTextLambda(String label, int value, int changedFlags, int kind) {
        this.kind = kind;
        this.value = value;
        this.label = label;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();

        // Kind 0 draws OtpDigitBox, and any other kind shows MessageContent with the same two
        // arguments and flags.
        switch (this.kind) {
            case 0:
                OtpScreenComponents.INSTANCE.OtpDigitBox(this.value, this.label, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;

            default:
                ComposeScreens2.MessageContent(this.value, (String) this.label, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
