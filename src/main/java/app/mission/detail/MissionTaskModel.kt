/*
 * One task's display data, with completion and verification precomputed.
 */
package app.mission.detail

data class MissionTaskModel(
    val activityCounter: Int?,
    val minimumActivities: Int?,
    val title: String?,
    val isTaskComplete: Boolean,
    val isVerified: Boolean,
)
