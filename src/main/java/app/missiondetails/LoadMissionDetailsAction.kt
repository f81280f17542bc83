/*
 * Fetches one mission's summary through the view model's repository and writes the outcome into
 * that view model's UI state flow. On success it replaces the model with a display copy of the
 * mission, and on failure it records the error reason and leaves any model in place. invoke
 * suspends, so it must run in a coroutine.
 */
package app.missiondetails

import app.error.ErrorInfo2
import app.mission.Mission
import app.result.Failure
import app.result.Success
import com.selvinor.user_loyalty.ui.mission.history.details.MissionHistoryDetailsViewModel
import kotlinx.coroutines.flow.update

class LoadMissionDetailsAction(
    private val viewModel: MissionHistoryDetailsViewModel,
    private val missionId: Int

) {
    suspend operator fun invoke() {

        when(val result = viewModel.repository.fetchSummary(missionId)){
            is Success -> {
                val mission = result.value as Mission
                // Missing counts become 0, and text fields go through toString, so a null one is
                // stored as the text "null".
                viewModel.uiState.update { it.copy(model = MissionHistoryDetailsModel(
                    accomplishments = mission.accomplishment ?: 0,
                    rewardPoints = mission.points ?: 0,
                    description = mission.description.toString(),
                    imageUrl = mission.bannerImageUrl.toString(),
                    title = mission.title.toString()
                ), )
                }
            }
            is Failure -> {
                viewModel.uiState.update { it.copy(
                    isError = result.reason as ErrorInfo2?
                ) }
            }
        }
    }
}
