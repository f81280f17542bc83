/*
 * Draws one of four fixed preview pieces of the delete-account UI, chosen by the variant given at
 * construction, and the four static instances cover variants 0 to 3. Each invoke takes the
 * composer object and a flags number. It either hands sample data and callbacks to a
 * DeleteAccountScreens or v4_2 call, or calls K() when the guard declines to draw. Callbacks are
 * created only when G() returns the G0.k_2.a sentinel, and are then given to a0. Any other value
 * that G() returns is cast and used as is.
 */
package editprofile;

import C0.v4_2;

import Ad.IntLambda;

import app.compose.CallbackAdapter;

import collections.ListHelpers;

import helpers.SharedHelpers;

import app.ui.DeleteAccountScreens;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.onboarding.l0_2;

/**
 * Behaviour depends only on variant. Any variant other than 0, 1 or 2 takes the default branch,
 * exactly like the emptyReasonList instance with variant 3.
 */
public final class DeleteReasonComposable implements Function2 {
    public static final DeleteReasonComposable titleContent = new DeleteReasonComposable(0);
    public static final DeleteReasonComposable reasonDropdown = new DeleteReasonComposable(1);
    public static final DeleteReasonComposable reasonListSheet = new DeleteReasonComposable(2);
    public static final DeleteReasonComposable emptyReasonList = new DeleteReasonComposable(3);
    public final int variant;

    public DeleteReasonComposable(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        G0.o $composer = (G0.o) obj;
        // Drawing runs unless both hold: the low two bits of the second argument equal 2, and x()
        // returns true. For example, flags 6 (binary 110) give 6 & 3 = 2, so drawing then depends
        // on x(), while flags 4 give 0 and always draw.
        if ((((Number) obj2).intValue() & 3) != 2 || !$composer.x()) {
            switch (this.variant) {
                case 0:
                    // Variant 0 passes v4_2.b a string and a padding modifier obtained with the
                    // composer, with zero or null for every other argument.
                    String string = l0_2.i(2131951717, $composer);
                    T0.q_2 padding = androidx.compose.foundation.layout.a_2.h(T0.n_2.R, q0.o.c(2131166025, $composer));
                    v4_2.b(string, padding, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131068);
                    break;
                case 1:
                    T0.q_2 modifier = androidx.compose.foundation.layout.d_2.d(T0.n_2.R, 1.0F);
                    // Variant 1 shows one sample reason with value "others", label "Others" and
                    // the selected flag set, with an empty string as the third argument of
                    // DeleteReasonItem.
                    SelectDeleteReasonModel selectDeleteReasonModel = new SelectDeleteReasonModel("others", "Others", true);
                    $composer.Q(40926908);
                    Object it = $composer.G();
                    // A new CallbackAdapter is built and passed to a0 only when G() yields the
                    // sentinel; otherwise the object G() returned becomes the selection callback.
                    if (it == G0.k_2.a) {
                        it = new CallbackAdapter(16);
                        $composer.a0(it);
                    }
                    Function1 onReasonSelected = (Function1) it;
                    $composer.p(false);
                    DeleteAccountScreens.DeleteReasonItem(modifier, selectDeleteReasonModel, "", onReasonSelected, $composer, 3462);
                    break;
                case 2:
                    // The two entries are equal under SelectDeleteReasonModel.equals, so the
                    // dialog receives a list containing a duplicate.
                    List reasons = ListHelpers.listOf(new SelectDeleteReasonModel[]{new SelectDeleteReasonModel("others", "Others", true), new SelectDeleteReasonModel("others", "Others", true)});
                    // The dialog receives a ProfileUiState from the no-argument constructor, not
                    // one from a view model.
                    ProfileUiState emptyUiState = new ProfileUiState();
                    $composer.Q(268639071);
                    Object firstRemembered = $composer.G();
                    if (firstRemembered == G0.k_2.a) {
                        firstRemembered = new CallbackAdapter(17);
                        $composer.a0(firstRemembered);
                    }
                    Function1 function1 = (Function1) firstRemembered;
                    // The second through fourth callbacks follow the same pattern: the value from
                    // endGroupAndRemember is checked against the same sentinel and replaced with a
                    // new adapter or lambda when it matches.
                    Object secondRemembered = SharedHelpers.endGroupAndRemember(268637823, $composer, false);
                    if (secondRemembered == G0.k_2.a) {
                        secondRemembered = new CallbackAdapter(18);
                        $composer.a0(secondRemembered);
                    }
                    Function1 function12 = (Function1) secondRemembered;
                    Object thirdRemembered = SharedHelpers.endGroupAndRemember(268640223, $composer, false);
                    if (thirdRemembered == G0.k_2.a) {
                        thirdRemembered = new IntLambda(19);
                        $composer.a0(thirdRemembered);
                    }
                    Function0 function0 = (Function0) thirdRemembered;
                    Object fourthRemembered = SharedHelpers.endGroupAndRemember(268641247, $composer, false);
                    if (fourthRemembered == G0.k_2.a) {
                        fourthRemembered = new IntLambda(20);
                        $composer.a0(fourthRemembered);
                    }
                    Function0 function02 = (Function0) fourthRemembered;
                    $composer.p(false);
                    // The argument order is fixed: the two Function1 callbacks come before the two
                    // Function0 callbacks, matching the order they were obtained above.
                    DeleteAccountScreens.DeleteReasonsDialog(reasons, emptyUiState, function1, function12, function0, function02, $composer, 224640);
                    break;
                default:
                    // The default variant passes an empty list to WalletImagesSection, with two
                    // Function0 callbacks obtained the same way.
                    EmptyList reasonList = EmptyList.INSTANCE;
                    $composer.Q(-1011214783);
                    Object it2 = $composer.G();
                    if (it2 == G0.k_2.a) {
                        it2 = new IntLambda(21);
                        $composer.a0(it2);
                    }
                    Function0 function01 = (Function0) it2;
                    Object nextRemembered = SharedHelpers.endGroupAndRemember(-1011213631, $composer, false);
                    if (nextRemembered == G0.k_2.a) {
                        nextRemembered = new IntLambda(22);
                        $composer.a0(nextRemembered);
                    }
                    Function0 function03 = (Function0) nextRemembered;
                    $composer.p(false);
                    DeleteAccountScreens.WalletImagesSection(reasonList, function01, function03, $composer, 438);
                    break;
            }
            return Unit.INSTANCE;
        }
        // Reached only when the guard above declines to draw; no DeleteAccountScreens or v4_2 call
        // is made on this path.
        $composer.K();
        return Unit.INSTANCE;
    }
}
