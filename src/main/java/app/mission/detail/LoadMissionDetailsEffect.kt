/*
 * Loads the mission for taskId from the repository and writes it into the view model's state. A
 * success is stored as a mapped MissionDetailModel and a failure as the reason in isError. The
 * loading flag is left untouched. The repository call completes before any state is read.
 */
package app.mission.detail

import app.error.ErrorInfo2
import app.mission.Mission
import app.result.Failure
import app.result.Success
import com.selvinor.user_loyalty.ui.mission.details.MissionDetailsViewModel

internal suspend fun LoadMissionDetailsEffect(
    viewModel: MissionDetailsViewModel,
    taskId: Int,
) {
    val result = viewModel.repository.loadMission(taskId)
    val uiState = viewModel.uiState
    when (result) {
        is Success -> {
            // Retry until the state is replaced without a concurrent change in between.
            while (true) {
                val current = uiState.value
                // The mapping runs inside the loop, so it repeats on each retry. Null counts are
                // treated as 0: counter 3 with minimum 5 is incomplete, and a task with both null
                // is complete (0 >= 0) and is the only case marked verified. Missing missionTasks
                // gives null tasks, and a missing timePeriod gives remainingTime 0. Only a
                // missionType exactly equal to "IN_PROGRESS" marks the mission in progress.
                val updated = current.copy(
                    model = (result.value as Mission).let { mission ->
                        MissionDetailModel(
                            accomplishment = mission.accomplishment,
                            bannerImageUrl = mission.bannerImageUrl,
                            buttonAccountVerified = mission.buttonAccountVerified,
                            description = mission.description,
                            tasks = mission.missionTasks?.map { task ->
                                MissionTaskModel(
                                    activityCounter = task.activityCounter ?: 0,
                                    minimumActivities = task.minimumActivities ?: 0,
                                    title = task.title,
                                    isTaskComplete = (task.activityCounter
                                        ?: 0) >= (task.minimumActivities ?: 0),
                                    isVerified = task.activityCounter == null && task.minimumActivities == null
                                )
                            },
                            remainingTime = mission.timePeriod ?: 0,
                            expiredAt = mission.expiredAt,
                            points = mission.points,
                            title = mission.title,
                            totalTask = mission.totalTask,
                            isMissionInProgress = mission.missionType == "IN_PROGRESS"
                        )
                    }
                )
                if (uiState.compareAndSet(current, updated)) break
            }
        }

        is Failure -> {
            while (true) {
                val current = uiState.value
                if (uiState.compareAndSet(current, current.copy(isError = result.reason as ErrorInfo2?))) break
            }
        }
    }
}
