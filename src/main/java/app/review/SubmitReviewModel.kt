/*
 * Holds a submitted review's id, rating, ticket details and history type.
 */
package app.review

data class SubmitReviewModel(
    val reviewId: Int,
    val rating: Int,
    val vehiclePlateNumber: String?,
    val locationName: String?,
    val qrCode: String,
    val historyType: String,
)
