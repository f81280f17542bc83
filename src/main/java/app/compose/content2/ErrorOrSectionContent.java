/*
 * Draws one of three contents depending on the captured values: an error icon when isError is set,
 * a clickable item with fixed child content when isVisible is set, or a clickable item built from
 * count when count is non-null. When neither flag holds and count is null, only empty groups are
 * emitted. Both clickable paths remember a CallbackWrapper around onDismiss and rebuild it only
 * when onDismiss changes or nothing is stored yet, so the same callback object is reused across
 * recompositions. Each branch opens its own replace group with a distinct key.
 */
package app.compose.content2;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import C0.c3_2;
import C0.u0_2;
import C0.v1_2;
import C0.w0_2;

import G0.h0_2;

import app.core.Icons;

import app.items.CallbackWrapper;

import app.common.util.SdkUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ErrorOrSectionContent implements Function2 {
    public final boolean isError;
    public final boolean isVisible;
    public final Function0 onDismiss;
    public final Function0 textProvider;
    public final Integer count;

    public ErrorOrSectionContent(boolean isError,
                                 boolean isVisible,
                                 Function0 onDismiss,
                                 Function0 textProvider,
                                 Integer count) {
        this.isError = isError;
        this.isVisible = isVisible;
        this.onDismiss = onDismiss;
        this.textProvider = textProvider;
        this.count = count;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // obj2 must be a non-null Number. Unlike the other invokers in this package, its value is
        // read here and used for the skip test.
        int flags = ((Number) obj2).intValue();
        // When the low two bits of flags equal 2 and getSkipping() returns true, only skipToGroupEnd() runs and nothing
        // below is drawn.
        if ((flags & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Every startReplaceGroup call below is closed by a endReplaceGroup() on every path, the null-count path
            // included. Keep them paired when adding branches.
            if (isError) {
                composer.startReplaceGroup(192902794);
                // Passes the error icon with the description "Error", and field w of the value the
                // composer provides for w0_2.a as the fourth argument.
                v1_2.b(Icons.error(), "Error", null,
                    ((u0_2) composer.consume(w0_2.a)).w,
                    composer, 48, 4);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(193093909);
                T0.n_2 modifier = Modifier.Companion;

                // Composer's empty marker, which rememberedValue returns when this slot has never
                // been filled. It is compared by identity below.
                h0_2 ZERO = Composer.Companion.getEmpty();
                if (isVisible) {
                    composer.startReplaceGroup(193109006);
                    composer.startReplaceGroup(1391704011);
                    // Reports whether onDismiss differs from the value recorded at this position
                    // in the last composition. Either that or an empty slot forces a new wrapper.
                    boolean onDismissChanged = composer.changed(onDismiss);
                    Object cachedCallback = composer.rememberedValue();
                    if (onDismissChanged || cachedCallback == ZERO) {
                        // The new wrapper is stored so that later compositions reuse it while
                        // onDismiss stays the same. This branch uses tag 28 and the count branch
                        // uses tag 29.
                        cachedCallback = new CallbackWrapper(onDismiss, 28);
                        composer.updateRememberedValue(cachedCallback);
                    }
                    Function0 callbackVar2 = (Function0) cachedCallback;
                    composer.endReplaceGroup();
                    // textProvider runs on every composition of this branch and must return a
                    // non-null CharSequence, or length() throws.
                    CharSequence text = (CharSequence) textProvider.invoke();
                    // Empty text gives 0.0F and any other text gives 1.0F, so "" yields 0.0F and
                    // "abc" yields 1.0F. The result is passed to SdkUtils.alphaModifier.
                    float weight = text.length() > 0 ? 1.0F : 0.0F;
                    c3_2.f(
                        callbackVar2,
                        SdkUtils.alphaModifier(androidx.compose.foundation.layout.d_2.r(modifier, null, 3), weight),
                        false,
                        null,
                        null,
                        ComposableChild.content,
                        composer,
                        0x30000, 28
                    );
                    composer.endReplaceGroup();
                    Unit unit = Unit.INSTANCE;
                } else {
                    composer.startReplaceGroup(193974712);
                    Integer cnt = count;
                    // A null count draws nothing, but the group opened just above is still closed
                    // after this if.
                    if (cnt != null) {
                        int value = cnt.intValue();
                        composer.startReplaceGroup(920736298);
                        boolean onDismissChanged2 = composer.changed(onDismiss);
                        Object cachedCallback2 = composer.rememberedValue();
                        if (onDismissChanged2 || cachedCallback2 == ZERO) {
                            // Same remember pattern as the visible branch, under its own group
                            // key, so the two cached wrappers never share a slot.
                            cachedCallback2 = new CallbackWrapper(onDismiss, 29);
                            composer.updateRememberedValue(cachedCallback2);
                        }
                        Function0 callbackVar3 = (Function0) cachedCallback2;
                        composer.endReplaceGroup();
                        // The child lambda is remembered under a fixed key and wraps a
                        // ZenbeRixState built from the unboxed count and 3.
                        c3_2.f(
                            callbackVar3,
                            androidx.compose.foundation.layout.d_2.r(modifier, null, 3),
                            false, null, null,
                            ComposableLambdaKt.rememberComposableLambda(-472960418, true, new ZenbeRixState(value, 3), composer, 54),
                            composer, 0x30030, 28
                        );
                        Unit unit2 = Unit.INSTANCE;
                    }
                    composer.endReplaceGroup();
                }
                composer.endReplaceGroup();
            }
        }
        return Unit.INSTANCE;
    }
}
