/*
 * Holds one stored preference: a string key and an optional long value.
 */
package app.work

data class Preference(
    @JvmField val key: String,
    @JvmField val value: Long?
)
