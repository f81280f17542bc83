package Ad

/** java.lang.String.concat, which Kotlin's String does not show: this string followed by [other]. */
internal fun String.concat(other: String): String = this + other
