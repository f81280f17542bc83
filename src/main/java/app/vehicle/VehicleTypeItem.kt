package app.vehicle

/**
 * One vehicle type a form offers: its label ([title], a string resource), its [iconResId] and the [value] the
 * backend knows it by (CAR, MOTORCYCLE, TRUCK, PICKUP).
 */
data class VehicleTypeItem(
    val title: Int,
    val iconResId: Int,
    val value: String,
)
