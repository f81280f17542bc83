/*
 * Starts the loyalty activity by class name, passing whether the reward tab should be selected.
 * openLoyalty always passes false.
 */
package app.loyalty

import android.content.Context
import android.content.Intent

object LoyaltyNavigator {
    @JvmStatic
    fun openLoyalty(activityContext: Context) {
        launchLoyaltyActivity(activityContext, false)
    }

    @JvmStatic
    fun launchLoyaltyActivity(context: Context, selectRewardTab: Boolean) {
        val intent = Intent().setClassName(context, "com.selvinor.user_loyalty.ui.LoyaltyActivity")
        intent.putExtra("EXTRA_DATA_SELECT_REWARD_TAB", selectRewardTab)
        // With CLEAR_TOP and SINGLE_TOP, an existing instance is brought forward and reused
        // instead of a new one being stacked.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_SINGLE_TOP
        context.startActivity(intent)
    }
}
