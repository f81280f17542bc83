/*
 * Wraps one HistoryModel as a HistoryRow entry.
 */
package app.history

data class ContentItem(val item: HistoryModel) : HistoryRow()
