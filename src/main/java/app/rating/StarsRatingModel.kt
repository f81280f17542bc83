package app.rating

/**
 * What a receipt's star row rates: the parking's review ([reviewId], null when the parking has none to rate) and
 * its saved [rating] (null until rated), with the ticket, plate, location and history type that the review sheet
 * is opened with.
 */
data class StarsRatingModel(
    val reviewId: Int?,
    val qrCode: String,
    val vehiclePlateNumber: String,
    val locationName: String,
    val rating: Int?,
    val historyType: String,
)
