package app.action

/**
 * One entry of the user's parking activity, as a history list shows it. isLpr tells a ticket
 * created from the licence plate.
 */
data class HistoryModel(
    val actionType: String? = null,
    val checkInTime: String? = null,
    val checkOutTime: String? = null,
    val description: String? = null,
    val entityType: String? = null,
    val identifier: String? = null,
    val locationName: String? = null,
    val rating: Int? = null,
    val reviewId: Int? = null,
    val status: String? = null,
    val totalFee: Int? = null,
    val vehiclePlateNumber: String? = null,
    val isLpr: Boolean = false,
    val detail: String? = null,
    val ticketType: String? = null,
)
