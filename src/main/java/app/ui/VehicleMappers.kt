/*
 * Converts vehicles between three shapes: app.entity.VehicleEntity (imported under the alias
 * VehicleRequest), the VehicleEntity resolved in this package, and VehicleDto. toVehicleRequest
 * and toVehicleModel convert back and forth, and toVehicleEntity builds the package's
 * VehicleEntity from the DTO.
 */
package app.ui

import app.entity.VehicleEntity as VehicleRequest
import app.entity.ViolationRecordEntity
import com.selvinor.vehicle_data.dto.VehicleDto

/**
 * year is parsed with String.toInt(), which throws NumberFormatException for non-numeric text. The
 * request carries no color or image URLs, so they are set to "" and null, and a round trip through
 * toVehicleRequest drops them.
 */
fun VehicleRequest.toVehicleModel(): VehicleEntity {
    return VehicleEntity(
        vehicleType = vehicleType,
        color = "",
        year = year.toInt(),
        make = make,
        model = model,
        plateNumber = plateNumber,
        nickname = nickname,
        defaultVehicle = defaultVehicle,
        id = id,
        identificationImageUrls = null,
        verifiedVehicle = verifiedVehicle
    )
}

/**
 * Null fields fall back to "", 0 or false. A null year becomes "0", which toVehicleModel
 * can parse.
 */
fun VehicleEntity.toVehicleRequest(): VehicleRequest {
    return VehicleRequest(
        id = id ?: 0,
        vehicleType = vehicleType ?: "",
        year = (year ?: 0).toString(),
        make = make ?: "",
        model = model ?: "",
        nickname = nickname ?: "",
        defaultVehicle = defaultVehicle ?: false,
        plateNumber = plateNumber ?: "",
        verifiedVehicle = verifiedVehicle ?: false,
    )
}


/**
 * The DTO's status is stored as selvinorStatus, the field toVerificationModel checks. A null
 * violation list stays null rather than empty.
 */
fun VehicleDto.toVehicleEntity(): VehicleEntity {
    // verifiedVehicle comes from isVerified while selvinorStatus comes from status, so the two are
    // copied independently. Each violation is rebuilt field by field.
    return VehicleEntity(
        vehicleType = vehicleType,
        color = color,
        colorCode = colorCode,
        year = year,
        make = make,
        model = model,
        plateNumber = plateNumber,
        nickname = nickname,
        defaultVehicle = defaultVehicle,
        id = id,
        uuid = uuid,
        identificationImageUrls = identificationImageUrls,
        verifiedVehicle = isVerified,
        isValidData = isValidData,
        deviceId = deviceId,
        isVehicleRegisteredInSmartTag = isVehicleRegisteredInSmartTag,
        skeletonNumber = skeletonNumber,
        machineNumber = machineNumber,
        selvinorStatus = status,
        vehicleViolations = vehicleViolations?.map { v ->
            ViolationRecordEntity(
                captureAt = v.captureAt,
                location = v.location,
                selvinorStatus = v.selvinorStatus
            )
        }
    )
}
