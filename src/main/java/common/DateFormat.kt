package common

/** This date-time as [pattern] shows it (see [app.ui.formatDate]). */
fun String.formatDate(pattern: String): String = app.ui.formatDate(this, pattern)
