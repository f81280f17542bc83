/*
 * Hosts the loyalty hub as a Compose screen in the app theme, with back closing the activity.
 * After setting the content, it loads coupons and points. It then opens tab 1 when the
 * "EXTRA_DATA_SELECT_REWARD_TAB" extra is true, and tab 0 otherwise.
 */
package com.selvinor.user_loyalty.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.selvinor.base_features.CustomActivity
import dagger.hilt.android.AndroidEntryPoint
import app.startup.Button2

@AndroidEntryPoint
class LoyaltyActivity : CustomActivity() {

    private val loyaltyViewModel: LoyaltyViewModel by viewModels()

    /** The hub's view model, as its click handlers (app.loyalty.LoyaltyClickHandler) name it. */
    val viewModel: LoyaltyViewModel get() = loyaltyViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            Button2.AppTheme {
                LoyaltyScreen(
                    onBackPressed = {
                        finish()
                    },
                    loyaltyViewModel = loyaltyViewModel
                )
            }
        }

        // A missing extra counts as false, so tab 0 is opened.
        val isSelectRewardTab = intent.getBooleanExtra("EXTRA_DATA_SELECT_REWARD_TAB", false)
        loyaltyViewModel.loadCardCoupon()
        loyaltyViewModel.loadSelectedRewardTab(if (isSelectRewardTab) 1 else 0)
    }
}
