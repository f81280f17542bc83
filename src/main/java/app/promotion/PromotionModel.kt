/*
 * Holds one promotion's numeric id, image reference and action URL as an immutable value.
 */
package app.promotion

data class PromotionModel (
    val id: Int,
    val image: String,
    val actionUrl: String
)
