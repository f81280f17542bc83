package app.ui

fun formatEpochDate(
    pattern: String?,
    epochSeconds: Long
): String {
    val date = cg.e_2.p(epochSeconds).toString()
    return formatDate(date, pattern)
}

fun formatDate(date: String, outputPattern: String?): String {
    return try {
        val instant = cg.e_2.r(date)
        val zonedDateTime = cg.t_2.o(instant, cg.q_2.q())

        val outputFormatter = eg.b_2.b(outputPattern)
        outputFormatter.a(zonedDateTime)
    } catch (e: Exception) {
        // Any exception while parsing or formatting yields an empty string, so callers must treat
        // empty as failure.
        e.printStackTrace()
        ""
    }
}

fun formatIsoTimestamp(dateString: String?): String {
    // Unlike the other functions, parse failures here reach the caller. The input must match this
    // pattern with a literal Z.
    val localDateTime = cg.f_2.A(dateString, eg.b_2.b("yyyy-MM-dd'T'HH:mm:ss'Z'"))
    val formatter = eg.b_2.b("dd MMMM yyyy")
    return formatter.a(localDateTime)
}

fun currentDayMonth(): String {
    return try {
        val instant = cg.e_2.o()
        val zonedDateTime = cg.t_2.o(instant, cg.q_2.q())
        eg.b_2.b("dd MMM").a(zonedDateTime)
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}
