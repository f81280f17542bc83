/*
 * Holds one review's fields, each nullable and defaulting to null, so a review can be built from
 * any subset.
 */
package app.review2

data class Review(
    val id: Int? = null,
    val accountName: String? = null,
    val comment: String? = null,
    val locationExperiences : List<String>? = null,
    val otherLocationExperience : String? = null,
    val otherParkingExperience : String? = null,
    val parkingExperiences: List<String>? = null,
    val rating: Int?= null,
    val reviewStatus: String?=null
)
