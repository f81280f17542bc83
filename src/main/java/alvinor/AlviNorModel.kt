/*
 * Holds one review for display, and every field may be null.
 */
package alvinor

data class AlviNorModel(
    val id: Int?,
    val createdAt: String?,
    val rating: Int?,
    val comment: String?,
    val accountName: String?
)
