/*
 * Hosts the mission history screen, passing it the view model and finish as the back action, then
 * starts loading the paged history.
 */
package com.selvinor.user_loyalty.ui.mission.history

import android.os.Bundle
import androidx.activity.viewModels
import com.selvinor.base_features.CustomActivity
import content.setContentWithBox
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MissionHistoryActivity : CustomActivity() {
    private val viewModel: MissionHistoryViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentWithBox {
            LoyaltyMissionHistoryScreen(viewModel = viewModel, onBackPress = ::finish)
        }
        // Runs on every onCreate, including after recreation, while the view model itself outlives
        // the activity.
        viewModel.loadMissionHistory()
    }
}
