/*
 * Casts the value by kind (0 String, 1 Long, 2 Int, other String) and then drops it, so a wrong
 * type throws.
 */
package app.drabelio.ui

internal class IgnoringCallback(private val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (this.kind) {
            0 -> value as String
            1 -> value as Long
            2 -> value as Int
            else -> value as String
        }
    }
}
