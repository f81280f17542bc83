/*
 * Holds every argument of one OtpVerificationContent call, plus its three flag ints, so the call
 * can be replayed with whatever Composer invokes this Function2. The constructor copies each
 * parameter into a final field in order, and invoke passes them back in that same order.
 */
package app.compose;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import app.core.OtpScreenComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OtpPromptContent
implements Function2 {
    public final String title;
    public final String message;
    public final boolean cancellable;
    public final String hint;
    public final boolean secondaryEnabled;
    public final String actionLabel;
    public final Function1 onInput;
    public final Function0 onPrimary;
    public final Function0 onSecondary;
    public final Function0 onCancel;
    public final Function0 onRetry;
    public final Function0 onDismiss;
    public final int changedFlags;
    public final int defaultFlags;
    public final int extraFlags;

    public OtpPromptContent(String title, String message, boolean cancellable, String hint, boolean secondaryEnabled, String actionLabel, Function1 onInput, Function0 onPrimary, Function0 onSecondary, Function0 onCancel, Function0 onRetry, Function0 onDismiss, int changedFlags, int defaultFlags, int extraFlags) {
        super();
        this.title = title;
        this.message = message;
        this.cancellable = cancellable;
        this.hint = hint;
        this.secondaryEnabled = secondaryEnabled;
        this.actionLabel = actionLabel;
        this.onInput = onInput;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.onCancel = onCancel;
        this.onRetry = onRetry;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        ((Number) object2).intValue();
        // Only the changed mask gets bit 0 forced on: changedFlags 4 becomes 5 before
        // updateChangedFlags.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // defaultFlags goes through updateChangedFlags without the forced bit, and extraFlags
        // below is passed raw.
        int defaults = RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags);
        Function0 onDismiss = this.onDismiss;
        int extra = this.extraFlags;
        OtpScreenComponents.INSTANCE.OtpVerificationContent(this.title, this.message, this.cancellable, this.hint, this.secondaryEnabled, this.actionLabel, this.onInput, this.onPrimary, this.onSecondary, this.onCancel, this.onRetry, onDismiss, composer, changed, defaults, extra);
        return Unit.INSTANCE;
    }
}
