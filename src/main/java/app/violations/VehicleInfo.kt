package app.violations

/**
 * A vehicle as tickets, bookings and the vehicle screens carry it. Every field may be absent: a
 * ticket knows only the plate, type and nickname, a booking the plate, name and id.
 */
data class VehicleInfo(
    val plateNumber: String? = null,
    val vehicleType: String? = null,
    val nickname: String? = null,
    val brand: String? = null,
    val modelName: String? = null,
    val vehicleName: String? = null,
    val color: String? = null,
    val colorId: Int? = null,
    val vehicleId: Int? = null,
    val fuelType: String? = null,
    val features: List<String>? = null,
    val engineNumber: String? = null,
    val chassisNumber: String? = null,
    val id: Int? = null,
)
