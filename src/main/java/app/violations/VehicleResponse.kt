package app.violations

/**
 * The vehicle form's vehicle as the add and edit screens submit it (SaveVehicleLambda, EditVehicleLambda):
 * [colorCode] is the colour's value the backend keeps, [identificationImageUrls] the STNK photos, stored URLs or
 * picked files still to upload, and [id] is set only for a vehicle that already exists.
 */
data class VehicleResponse(
    val type: String?,
    val colorCode: String?,
    val year: Int?,
    val brand: String?,
    val model: String?,
    val plateNumber: String?,
    val id: Int?,
    val identificationImageUrls: List<String?>,
    val skeletonNumber: String?,
    val machineNumber: String?,
)
