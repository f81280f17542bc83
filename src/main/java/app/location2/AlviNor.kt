/*
 * Holds a rating with comment, account name and creation time, all nullable.
 */
package app.location2

data class AlviNor(
    val id: Int?,
    val createdAt: String?,
    val rating: Int?,
    val comment: String?,
    val accountName: String?
)
