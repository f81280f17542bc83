/*
 * Carries mission data read by the detail composable; every field except remainingTime and
 * isMissionInProgress is nullable.
 */
package app.mission.detail

data class MissionDetailModel(
    val accomplishment: Int?,
    val bannerImageUrl: String?,
    val buttonAccountVerified: Boolean?,
    val description: String?,
    val tasks: List<*>?,
    val remainingTime: Int,
    val expiredAt: String?,
    val points: Int?,
    val title: String?,
    val totalTask: Int?,
    val isMissionInProgress: Boolean,
)
