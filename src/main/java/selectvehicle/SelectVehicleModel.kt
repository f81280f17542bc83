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
) {
    /** The picker row's title: the brand. */
    val description: String? get() = brand

    /** The picker row's main text, and the vehicle's name on a booking: its plate number. */
    val name: String? get() = plateNumber

    /** The check mark of a picker row; a row is picked by tapping it, so none shows one. */
    val selected: Boolean get() = false

    /** What the row's icon is drawn from: the vehicle type (DialogHelper.setVehicleIcon). */
    val iconUrl: String? get() = type
}
