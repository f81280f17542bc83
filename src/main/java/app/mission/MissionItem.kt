package app.mission

/** A completed mission as the mission history lists it. */
data class MissionItem(
    val id: Int,
    val title: String,
    val iconImageUrl: String,
    val activatedAt: String,
    val expiredAt: String?,
    val missionType: String,
)
