/*
 * Hosts the points history screen with finish as its back action, then starts loading the paged
 * points history into the view model.
 */
package com.selvinor.user_loyalty.ui.points

import android.os.Bundle
import androidx.activity.viewModels
import com.selvinor.base_features.CustomActivity
import content.setContentWithBox
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LoyaltyPointsHistoryActivity : CustomActivity() {
    private val viewModel: LoyaltyPointsHistoryViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentWithBox {
            LoyaltyPointsHistoryScreen(viewModel = viewModel, onBackPress = ::finish)
        }
        // Called after the content is set; the screen sees the empty initial page until data
        // arrives.
        viewModel.loadPointsHistory()
    }
}
