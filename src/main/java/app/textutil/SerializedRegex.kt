/*
 * Holds a regex's pattern text and flags for Java serialization; readResolve replaces it with a
 * compiled Kotlin Regex on deserialization.
 */
package app.textutil

import java.io.Serializable
import java.util.regex.Pattern

class SerializedRegex
constructor(val pattern: String?, val flags: Int): Serializable {
    companion object {
        private const val serialVersionUID: Long = 0L
    }

    private fun readResolve(): Any? {
        val regex = Pattern.compile(this.pattern, this.flags)
        return regex.toRegex()
    }
}
