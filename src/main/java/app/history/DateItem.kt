/*
 * Holds a date string as a HistoryRow entry.
 */
package app.history

data class DateItem(val date: String) : HistoryRow()
