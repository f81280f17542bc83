/*
 * Hosts the reward details screen with finish as its back action and loads the reward named by the
 * REWARD_ID extra.
 */
package com.selvinor.user_loyalty.ui.reward.details

import android.os.Bundle
import androidx.activity.viewModels
import com.selvinor.base_features.CustomActivity
import content.setContentWithBox
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RewardDetailsActivity : CustomActivity() {
    private val viewModel: RewardDetailsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentWithBox {
            RewardDetailsScreen(viewModel, ::finish)
        }
        // A missing extra loads reward 0, and the view model keeps that id for a later redeem.
        viewModel.loadRewardDetails(intent.getIntExtra("REWARD_ID", 0))
    }
}
