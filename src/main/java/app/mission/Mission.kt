/*
 * Holds one mission as the loyalty requests return it; every field is nullable and defaults to
 * null.
 */
package app.mission

/**
 * Only missionType is mutable, because getMissions overwrites it on each history item it returns.
 */
data class Mission(
    val id: Int? = null,
    val accomplishment: Int? = null,
    val activatedAt: String? = null,
    val bannerImageUrl: String? = null,
    val buttonAccountVerified: Boolean? = null,
    val description: String? = null,
    val expiredAt: String? = null,
    val iconImageUrl: String? = null,
    val missionTasks: List<MissionTasks>? = null,
    var missionType: String? = null,
    val points: Int? = null,
    val timePeriod: Int? = null,
    val title: String? = null,
    val totalTask: Int? = null
)
