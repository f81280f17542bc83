/*
 * Maps the DTO to EvChargingInfo, renaming energyUsedInKwh to energyInKwh and dropping
 * latestQuickbookChargingHistoryId; @file:JvmName sets the Java class name that holds this
 * function.
 */
@file:JvmName("EvChargingDtoKt")

package com.selvinor.ev_charging_data.dto

import evcharging.EvChargingInfo

fun EvChargingDto.toEvCharging(): EvChargingInfo =
    EvChargingInfo(
        bookingCheckoutTime = bookingCheckoutTime,
        energyInKwh = energyUsedInKwh,
        locationName = locationName,
        quickbookChargingHistoryStatus = quickbookChargingHistoryStatus,
        quickbookStatus = quickbookStatus,
        quickbookUuid = quickbookUuid,
        slotName = slotName,
        startTime = startTime,
        endTime = endTime,
    )
