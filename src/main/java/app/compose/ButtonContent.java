/*
 * Composable body, invoked with a Composer and an int of change flags, that draws one of two OTP
 * screen previews depending on type. Tag 0 shows OtpVerificationContent with a fixed first
 * argument and a message read from a string resource. Every other tag, including the shared
 * alternateInstance, shows OtpTextField with empty text. Both branches keep their callbacks in the
 * composer's slot table so later compositions reuse them. Each branch wraps that work in a replace
 * group that must be opened and closed on the same pass.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import Ad.IntLambda;
import app.core2.ProviderHelpers;
import androidx.compose.ui.res.StringResources_androidKt;
import app.core.OtpScreenComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ButtonContent
implements Function2 {
    /**
     * Shared instance with tag 0, which takes the OtpVerificationContent branch.
     */
    public static final ButtonContent defaultInstance = new ButtonContent(0);
    /**
     * Tag 1 has no case of its own, so it runs the default OtpTextField branch.
     */
    public static final ButtonContent alternateInstance = new ButtonContent(1);
    public final int type;

    public ButtonContent(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Although default is written first, Java matches case 0 by value, so only non-zero tags
        // reach default.
        switch (this.type) {
            default: {
                Composer composer = (Composer) object;
                // When the low two bits of the second argument equal 2 and composer.getSkipping() is true,
                // only composer.skipToGroupEnd() runs and nothing else is called.
                if ((((Number) object2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Opens a group keyed by this constant. endReplaceGroup below must run on the
                    // same path, or the composer's group nesting stays unbalanced.
                    composer.startReplaceGroup(1008407410);
                    // Each callback is created only when the slot reads back EMPTY and is then
                    // stored with updateRememberedValue, so later passes reuse the same instance.
                    Object remembered = composer.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    if (remembered == empty) {
                        remembered = new InputHandler(1);
                        composer.updateRememberedValue(remembered);
                    }
                    Function1 onInput = (Function1) remembered;
                    // The result of applyAndGet is tested against the same empty sentinel as a
                    // remembered value, and a new IntLambda is built and stored only when it is
                    // empty.
                    remembered = ProviderHelpers.applyAndGet(1008408594, composer, false);
                    if (remembered == empty) {
                        remembered = new IntLambda(5);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onAction = (Function0) remembered;
                    composer.endReplaceGroup();
                    // Runs after the group has closed, passing null as the first argument and
                    // empty text.
                    OtpScreenComponents.INSTANCE.OtpTextField(null, "", onInput, onAction, composer, 3504, 1);
                }
                return Unit.INSTANCE;
            }
            case 0: {
                Composer composer = (Composer) object;
                if ((((Number) object2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The message is read before the replace group opens, so this resource lookup
                    // sits outside the group's remembered slots.
                    String message = StringResources_androidKt.stringResource(2131951674, composer, 0);
                    composer.startReplaceGroup(-2006708496);
                    // The same remember pattern as in the default branch repeats five times here,
                    // each with its own key, so each callback keeps its own slot.
                    Object remembered = composer.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    if (remembered == empty) {
                        remembered = new InputHandler(0);
                        composer.updateRememberedValue(remembered);
                    }
                    Function1 onInput = (Function1) remembered;
                    remembered = ProviderHelpers.applyAndGet(-2006702992, composer, false);
                    if (remembered == empty) {
                        remembered = new IntLambda(1);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onPrimary = (Function0) remembered;
                    remembered = ProviderHelpers.applyAndGet(-2006707056, composer, false);
                    if (remembered == empty) {
                        remembered = new IntLambda(2);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onSecondary = (Function0) remembered;
                    remembered = ProviderHelpers.applyAndGet(-2006705584, composer, false);
                    if (remembered == empty) {
                        remembered = new IntLambda(3);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onCancel = (Function0) remembered;
                    remembered = ProviderHelpers.applyAndGet(-2006704176, composer, false);
                    if (remembered == empty) {
                        remembered = new IntLambda(4);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onRetry = (Function0) remembered;
                    composer.endReplaceGroup();
                    // The five remembered callbacks fill the parameters in the order input,
                    // primary, secondary, cancel, retry, and the next slot gets null. The trailing
                    // ints sit in the same positions as OtpPromptContent's changed, default and
                    // extra flags.
                    OtpScreenComponents.INSTANCE.OtpVerificationContent("081234123412", message, false, "", false, "", onInput, onPrimary, onSecondary, onCancel, onRetry, null, composer, 920350086, 6, 2048);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
