/*
 * Holds one history record with every field nullable; only vehiclePlateNumber has a default, so
 * callers may leave it out.
 */
package app.history2

data class History(
    val actionType: String?,
    val checkInTime: String?,
    val checkOutTime: String?,
    val description: String?,
    val entityType: String?,
    val identifier: String?,
    val locationName: String?,
    val rating: Int?,
    val reviewId: Int?,
    val status: String?,
    val totalFee: Int?,
    val vehiclePlateNumber: String? = null,
    val createdFrom: String?,
)
