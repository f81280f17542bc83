/*
 * Replays one of two composables with the same four captured arguments: kind 0 calls
 * TextButtonKt.TextButton, and any other kind calls LanguageScreensKt.LanguageOption. Both paths
 * require the second argument to be a non-null Integer without using its value. Both pass changed,
 * with bit 0 set, through updateChangedFlags.
 */
package app.compose.content2;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import app.core.TextButtonKt;

import app.ui.LanguageScreensKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SwitchableSectionContent implements Function2 {
    /**
     * Forwarded as the first argument in both targets, despite its name.
     */
    public final Modifier state;
    public final String text;
    public final boolean isEnabled;
    public final Function0 onClick;
    public final int changed;
    /**
     * Only 0 is special, so kinds 1, 5 and -1 all go to LanguageOption.
     */
    public final int kind;

    public SwitchableSectionContent(Modifier state, String text,
                                    boolean isEnabled, Function0 onClick,
                                    int changed, int kind) {
        this.kind = kind;
        this.state = state;
        this.text = text;
        this.isEnabled = isEnabled;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // Each case casts composerObj itself, so a non-Composer argument throws whichever kind is
        // set.
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).getClass();
                TextButtonKt.TextButton(
                    state,
                    text,
                    isEnabled,
                    onClick,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).getClass();
                LanguageScreensKt.LanguageOption(
                    state,
                    text,
                    isEnabled,
                    onClick,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
