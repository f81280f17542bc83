/*
 * Shows the redeem sheet once a redeem result exists. The state held in first yields
 * redeemResult.second, and when that is non-null it goes to RedeemSheet.content with a close
 * callback built from the RewardDetailsActivity in second.
 */
package app.loyalty.ui

import G0.g0_2
import G0.o
import T0.n_2
import com.selvinor.user_loyalty.ui.reward.details.RewardDetailsActivity
import components.RedeemSheet
import redeem.RedeemResult
import rewarddetails.RewardDetailsAction
import rewarddetails.RewardDetailsUiState

/** Piece of [ComposeBlock] (kind 11), moved here unchanged; its case in ComposeBlock calls it. */
@Suppress("UNCHECKED_CAST")
object RewardRedeemSheetPiece {
    fun render(first: Any?, second: Any?, p1: Any?, p2: Any?, p3: Any?): Any? {
        val startAlignment = T0.b_2.m
        val modifierCompanion = n_2.R
        val emptySlot = G0.k_2.a
        return run {
            val composer = p2 as o
            val changed = (p3 as Number).toInt()
            // composer.x() is consulted only when changed and 0x11 equals 16, as for changed 16 or
            // 18; changed 17 goes straight to the content.
            if ((changed and 0x11) == 16 && composer.x()) {
                composer.K()
            } else {
                val result = ((first as g0_2).value as RewardDetailsUiState).redeemResult.second as RedeemResult?
                if (result != null) {
                    composer.Q(-193809537)
                    val activity = second as RewardDetailsActivity
                    val changedActivity = composer.h(activity)
                    var remembered = composer.G()
                    // The RewardDetailsAction(activity, 4) is rebuilt and passed to composer.a0
                    // only when composer.h(activity) returns true or the value from composer.G()
                    // is identical to emptySlot. Otherwise the earlier value is reused.
                    if (changedActivity || remembered === emptySlot) {
                        remembered = RewardDetailsAction(activity, 4)
                        composer.a0(remembered)
                    }
                    val onClose = remembered as Function0<*>
                    composer.p(false)
                    RedeemSheet.content(result, onClose, composer, 0)
                }
            }
            Unit
        }
    }
}
