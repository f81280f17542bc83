/*
 * Hosts the mission history details screen and loads the details for the MISSION_ID extra; the
 * screen receives that id and finish as its back action.
 */
package com.selvinor.user_loyalty.ui.mission.history.details

import android.os.Bundle
import androidx.activity.viewModels
import com.selvinor.base_features.CustomActivity
import content.setContentWithBox
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MissionHistoryDetailsActivity : CustomActivity() {
    val viewModel: MissionHistoryDetailsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentWithBox {
            MissionHistoryDetailsScreen(viewModel, intent.getIntExtra("MISSION_ID", 0), ::finish)
        }
        // Read again with the same default of 0, so the screen and the load see the same id.
        val missionId = intent.getIntExtra("MISSION_ID", 0)
        viewModel.loadMissionHistoryDetails(missionId)
    }
}
