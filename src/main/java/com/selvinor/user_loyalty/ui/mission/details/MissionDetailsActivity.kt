/*
 * Hosts the mission details screen: onCreate sets the composed content first, then asks the
 * activity-scoped view model to load the mission named by the MISSION_ID extra.
 */
package com.selvinor.user_loyalty.ui.mission.details

import android.os.Bundle
import androidx.activity.viewModels
import com.selvinor.base_features.CustomActivity
import content.setContentWithBox
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MissionDetailsActivity : CustomActivity() {
    private val viewModel: MissionDetailsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentWithBox {
            MissionDetailsScreen(viewModel, ::finish)
        }

        // A missing extra gives id 0, which is still passed on to the load.
        val missionId = intent.getIntExtra("MISSION_ID", 0)
        viewModel.loadMissionDetails(missionId)
    }
}
