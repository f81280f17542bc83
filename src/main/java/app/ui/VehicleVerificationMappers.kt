/*
 * Builds a SelectVehicleModel; a null id becomes 0, and a vehicle counts as verified only when
 * selvinorStatus equals "VERIFIED" exactly.
 */
package app.ui

import selectvehicle.SelectVehicleModel

fun VehicleEntity.toVerificationModel(): SelectVehicleModel = SelectVehicleModel(
    id = id?.toInt() ?: 0,
    type = vehicleType,
    plateNumber = plateNumber,
    brand = make,
    isVerified = selvinorStatus == "VERIFIED"
)
