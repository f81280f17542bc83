/*
 * Holds one history entry's point type, full name, msisdn and creation time as strings.
 */
package app.history

data class HistoryModel(
    val pointType: String,
    val fullname: String,
    val msisdn: String,
    val createdAt: String
)
