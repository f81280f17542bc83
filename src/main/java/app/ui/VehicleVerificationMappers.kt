package app.ui

import app.entity.VehicleEntity

/**
 * isVerified is true only for the exact status "VERIFIED". Null or any other spelling gives false.
 */
fun VehicleEntity.toVerificationModel(): VehicleVerificationModel = VehicleVerificationModel(
    id = id?.toInt() ?: 0,
    vehicleType = vehicleType,
    plateNumber = plateNumber,
    make = make,
    isVerified = selvinorStatus == "VERIFIED"
)
