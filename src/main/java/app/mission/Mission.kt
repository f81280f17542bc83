package app.mission

/**
 * Every field is nullable. missionType stays var because MissionRepository overwrites it after
 * loading.
 */
data class Mission(
    val id: Int?,
    val accomplishment: Int?,
    val activatedAt: String?,
    val bannerImageUrl: String?,
    val buttonAccountVerified: Boolean?,
    val description: String?,
    val expiredAt: String?,
    val iconImageUrl: String?,
    val missionTasks: ArrayList<MissionTasks>?,
    var missionType: String?,
    val points: Int?,
    val timePeriod: Int?,
    val title: String?,
    val totalTask: Int?
)
