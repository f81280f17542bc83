package app.ui

import app.entity.ViolationRecordEntity

/**
 * A vehicle of the user as the backend describes it (the vehicle DTO mapped by
 * toVehicleEntity); the stored row of the vehicle table is the smaller app.entity.VehicleEntity.
 */
data class VehicleEntity(
    val vehicleType: String? = null,
    val color: String? = null,
    val colorCode: String? = null,
    val year: Int? = null,
    val make: String? = null,
    val model: String? = null,
    val plateNumber: String? = null,
    val nickname: String? = null,
    val defaultVehicle: Boolean? = null,
    val id: Int? = null,
    val uuid: String? = null,
    val identificationImageUrls: List<String>? = null,
    val verifiedVehicle: Boolean? = null,
    val isValidData: Boolean? = null,
    val deviceId: String? = null,
    val isVehicleRegisteredInSmartTag: Boolean? = null,
    val skeletonNumber: String? = null,
    val machineNumber: String? = null,
    val selvinorStatus: String? = null,
    val vehicleViolations: List<ViolationRecordEntity>? = null,
)
