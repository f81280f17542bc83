/*
 * Formats instants as date text in the device's default time zone using ThreeTen backport types.
 * formatEpochDate turns seconds into ISO-8601 text and passes it to formatDate, which returns an
 * empty string on any failure. The DateFormatter object only forwards to these functions.
 */
package app.ui

import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

fun formatEpochDate(
    pattern: String?,
    epochSeconds: Long
): String {
    // Instant.toString gives ISO-8601 text in UTC: for example, 0 becomes "1970-01-01T00:00:00Z",
    // which Instant.parse in formatDate reads back.
    val date = Instant.ofEpochSecond(epochSeconds).toString()
    return formatDate(date, pattern)
}

fun formatDate(date: String, outputPattern: String?): String {
    return try {
        val instant = Instant.parse(date)
        val zonedDateTime = ZonedDateTime.ofInstant(instant, ZoneId.systemDefault())

        // A null or malformed outputPattern throws here. Like an unparseable date, it ends in the
        // catch with an empty result.
        val outputFormatter = DateTimeFormatter.ofPattern(outputPattern)
        outputFormatter.format(zonedDateTime)
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}

fun formatIsoTimestamp(dateString: String?): String {
    // There is no try here, so input that does not match this literal-Z pattern exactly, such as
    // text with fractional seconds, throws to the caller. The time is used as written, with no
    // zone conversion.
    val localDateTime = LocalDateTime.parse(dateString, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'"))
    val formatter = DateTimeFormatter.ofPattern("dd MMMM yyyy")
    return formatter.format(localDateTime)
}

fun currentDayMonth(): String {
    return try {
        val instant = Instant.now()
        val zonedDateTime = ZonedDateTime.ofInstant(instant, ZoneId.systemDefault())
        DateTimeFormatter.ofPattern("dd MMM").format(zonedDateTime)
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}

/**
 * The same formatting for callers that reach it through the DateFormatter name.
 */
object DateFormatter {
    fun formatDate(date: String, outputPattern: String?): String = app.ui.formatDate(date, outputPattern)

    fun formatEpochDate(pattern: String?, epochSeconds: Long): String =
        app.ui.formatEpochDate(pattern, epochSeconds)

    fun currentDate(): String = currentDayMonth()

    fun formatDate2(date: String, outputPattern: String?): String = app.ui.formatDate(date, outputPattern)
}
