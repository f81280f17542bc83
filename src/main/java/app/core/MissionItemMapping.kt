/*
 * Maps a Mission to a MissionItem by copying its fields in order.
 */
package app.core

import app.mission.Mission
import app.mission.MissionItem

/**
 * A missing id becomes 0.
 */
fun Mission.toSkuInfo(): MissionItem {
    // A null text field becomes the string "null" through toString.
    return MissionItem(
        id ?: 0,
        title.toString(),
        iconImageUrl.toString(),
        activatedAt.toString(),
        expiredAt,
        missionType.toString()
    )
}
