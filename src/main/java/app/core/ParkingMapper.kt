/*
 * Flattens a parking record and its nested location into the home screen's activity model.
 */
package app.core

import app.home.UserActivityHomeModel
import app.parking.ParkingDto

/**
 * isLpr is true only for the exact toggleType "BY_PLATE_NUMBER"; the record's title becomes
 * subtitle and its own rightContent becomes endTime.
 */
internal fun ParkingDto.toParkingModel(): UserActivityHomeModel = UserActivityHomeModel(
    isLpr = toggleType == "BY_PLATE_NUMBER",
    actionType = actionType,
    buttonLabel = buttonLabel,
    endTime = rightContent,
    status = status,
    subtitle = title,
    leftContent = location.leftContent,
    rightContent = location.rightContent,
    label = label,
    latitude = latitude,
    longitude = longitude,
    identifier = location.identifier,
    locationName = location.locationName
)
