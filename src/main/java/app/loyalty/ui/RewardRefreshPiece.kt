/*
 * Wraps the reward list in a refresh container. It reads isRefreshing from model, builds a
 * full-width modifier carrying padding, and keeps a WrappedActionLambda around onClick as the
 * refresh callback. These go to E0.m_2.a with the state from E0.m_2.d and a
 * RewardListContentLambda over the remaining callbacks.
 */
package app.loyalty.ui

import G0.o
import T0.n_2
import app.common.WrappedActionLambda
import app.rewards.lambdas.RewardListContentLambda
import app.rewards.refresh.RewardRefreshUiState
import n0.S_2

/** Piece of [RewardScreenLambda] (kind else), moved here unchanged; its case in RewardScreenLambda calls it. */
@Suppress("UNCHECKED_CAST")
object RewardRefreshPiece {
    fun render(contentItem: Any, onClick: Function0<*>, onAction: Function1<*, *>, onSecondary: Any, onTertiary: Any, onExtra: Function<*>, model: Any, padding: S_2, composer: o, changed: Int) {
        // Same change-bit test as the overview card: bits for padding are filled in from
        // composer.f when changed has none, and the result under mask 0x13 is compared with 18.
        if (((if ((changed and 6) == 0) changed or (if (composer.f(padding)) 4 else 2) else changed) and 0x13) == 18 &&
            composer.x()
        ) {
            composer.K()
        } else {
            val refreshState = E0.m_2.d(composer)
            val paddedModifier = androidx.compose.foundation.layout.a_2.g(
                androidx.compose.foundation.layout.d_2.c(n_2.R, 1.0f), padding
            )
            val isRefreshing = (model as RewardRefreshUiState).isRefreshing
            composer.Q(-77432018)
            val clickAction = onClick
            val clickChanged = composer.f(clickAction)
            // Remembered refresh callback, rebuilt when the click action changes
            var cached = composer.G()
            // Changes to any other argument do not rebuild it; a value from composer.G() identical
            // to G0.k_2.a is also replaced.
            if (clickChanged || cached === G0.k_2.a) {
                cached = WrappedActionLambda(clickAction, 14)
                composer.a0(cached)
            }
            val onRefresh = cached as Function0<*>
            composer.p(false)
            val tertiaryAction = onTertiary as Function0<*>
            val extraAction = onExtra as Function0<*>
            val refreshModel = model as RewardRefreshUiState
            // Here contentItem must be a Function0, unlike the overview card, which reads it as a
            // state object; any other type throws ClassCastException.
            val itemAction = contentItem as Function0<*>
            val action = onAction
            val secondaryAction = onSecondary as Function0<*>
            // isRefreshing, onRefresh, the padded modifier and refreshState are passed first; the
            // list content comes in as the wrapped lambda under key -1841002296.
            E0.m_2.a(
                isRefreshing, onRefresh, paddedModifier, refreshState, null, null,
                O0.h_2.b(
                    -1841002296,
                    RewardListContentLambda(
                        refreshModel, itemAction, action, secondaryAction, tertiaryAction, extraAction
                    ),
                    composer
                ),
                composer, 1572864, 48
            )
        }
    }
}
