/*
 * Builds a reward overview card from untyped arguments. When the change-bit test passes and
 * composer.x() returns true, only composer.K() runs. Otherwise the arguments are cast and packed
 * with padding into a RewardOverviewCardLambda, which O0.h_2.b wraps under a fixed key and hands
 * to K3_2.a.
 */
package app.loyalty.ui

import C0.K3_2
import G0.o
import app.rewards.overview.RewardOverviewCardLambda
import app.rewards.overview.RewardOverviewUiState
import n0.S_2

/** Piece of [RewardScreenLambda] (kind 1), moved here unchanged; its case in RewardScreenLambda calls it. */
@Suppress("UNCHECKED_CAST")
object RewardOverviewPiece {
    fun render(contentItem: Any, onClick: Function0<*>, onAction: Function1<*, *>, onSecondary: Any, onTertiary: Any, onExtra: Function<*>, model: Any, padding: S_2, composer: o, changed: Int) {
        // composer.f(padding) is asked only when bits 6 of changed are clear. Example: changed 16
        // becomes 18 when f returns false, 18 and 0x13 is 18, so composer.x() decides. When f
        // returns true it becomes 20, masked to 16, so the card is built.
        if (((if ((changed and 6) == 0) changed or (if (composer.f(padding)) 4 else 2) else changed) and 0x13) == 18 &&
            composer.x()
        ) {
            composer.K()
        } else {
            val extraAction = onExtra as Function1<*, *>
            val modelAction = model as Function1<*, *>
            // contentItem must be a RewardOverviewUiState; any other type throws
            // ClassCastException here.
            val overview = contentItem as RewardOverviewUiState
            val clickAction = onClick
            val action = onAction
            val secondaryAction = onSecondary as Function1<*, *>
            val tertiaryAction = onTertiary as Function1<*, *>
            K3_2.a(
                null, null, 0L, 0L, 0.0f, 0.0f, null,
                O0.h_2.b(
                    -1647530897,
                    RewardOverviewCardLambda(
                        padding, overview, clickAction, action, secondaryAction, tertiaryAction, extraAction,
                        modelAction
                    ),
                    composer
                ),
                composer, 12582912, 127
            )
        }
    }
}
