/*
 * Holds one mission task's action category, activity counts and title, each nullable.
 */
package app.mission

data class MissionTasks(
    val actionCategory: String?,
    val activityCounter: Int?,
    val minimumActivities: Int?,
    val title: String?
)
