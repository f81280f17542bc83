/*
 * Renders one article list taken from a stored FaqUiState: index 0 shows lastActivityArticles and
 * any other index shows promotedArticles, both with the stored selection callback.
 */
package app.checkout.ui;

import app.core.ArticleFaqScreens;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StateComposable implements Function2 {

    public final Function1 onSelect;
    public final FaqUiState state;

    /** Selects which article list of the state {@link #invoke} renders. */
    public final int index;

    public StateComposable(FaqUiState state, Function1 onSelect, int index) {
        this.index = index;
        this.state = state;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.index) {
            case 0: {
                Composer composer = (Composer)composerArg;
                int changed = ((Number)changedArg).intValue();
                if(((changed & 3) != 2) || !composer.getSkipping()) {
                    ArticleFaqScreens.showLastActivityArticles(this.state.lastActivityArticles, this.onSelect, composer, 0);
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer)composerArg;
                int changed = ((Number)changedArg).intValue();
                if(((changed & 3) != 2) || !composer.getSkipping()) {
                    ArticleFaqScreens.showPromotedArticles(this.state.promotedArticles, this.onSelect, composer, 0);
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
    }
}
