package selectvehicle

/**
 * Display model for one vehicle; type, plate and brand may be null.
 */
data class SelectVehicleModel(
    val id: Int,
    val type: String?,
    val plateNumber: String?,
    val brand: String?,
    val isVerified: Boolean
)
