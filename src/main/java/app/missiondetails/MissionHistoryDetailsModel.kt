/*
 * Holds a mission's display values, with counts and texts all non-null.
 */
package app.missiondetails

data class MissionHistoryDetailsModel(
    val accomplishments: Int,
    val rewardPoints: Int,
    val description: String,
    val imageUrl: String,
    val title: String
)
