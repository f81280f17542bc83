package app.compose.screens;

import androidx.compose.runtime.Composer;
import core.ReferralScreenComposables;
import app.core.ScreenScaffold;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import list.ItemList;

/**
 * Content for the referral screen. A menu of 0 shows the screen body; any other menu value shows
 * the share bar instead.
 */
public final class ContentLambda implements Function2 {
    public final ReferralUiState state;
    public final Function0 onStart;
    public final Function0 onBack;
    public final Function0 onSearch;
    public final Function0 onDismiss;
    public final Function0 onShare;
    public final Function0 onLearnMore;
    public final Function1 onItemSelected;
    public final Function1 onError;
    public final ItemList theme;

    public ContentLambda(ReferralUiState referralUiState, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function0 function05, Function0 function06, Function1 function1, Function1 function12, ItemList itemList) {
        this.state = referralUiState;
        this.onStart = function0;
        this.onBack = function02;
        this.onSearch = function03;
        this.onDismiss = function04;
        this.onShare = function05;
        this.onLearnMore = function06;
        this.onItemSelected = function1;
        this.onError = function12;
        this.theme = itemList;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The body is emitted unless the low two bits of the second argument equal 2 and
        // composer.getSkipping() returns true; in that case only composer.skipToGroupEnd() is called. For example, 6
        // gives bits 2 and depends on x(), while 7 gives 3 and always runs the body.
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
            ReferralUiState referralUiState = this.state;
            if (referralUiState.menu == 0) {
                // Each branch opens with startReplaceGroup under its own constant and closes with endReplaceGroup(). Keep
                // each pair together when editing.
                composer.startReplaceGroup(1293018018);
                // onStart runs once when this branch enters the composition, before the body.
                if (composer.rememberedValue() == Composer.Companion.getEmpty()) {
                    this.onStart.invoke();
                    composer.updateRememberedValue(Boolean.TRUE);
                }
                ReferralScreenComposables.ReferralScreenBody(this.state, this.onBack, this.onSearch, this.onDismiss, this.onShare, this.onLearnMore, this.onItemSelected, this.onError, composer, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1293670227);
                ScreenScaffold.showShareBar(this.theme, this.onShare, composer, 8);
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
