package app.history

/**
 * One row of a history list: a date header ([DateItem]) or an entry ([ContentItem]).
 */
sealed class HistoryRow
