/*
 * Holds one instruction entry: optional display text, icon and url, all mutable.
 */
package app.ovo

internal data class Instruction(
    var displayText: String?,
    var icon: String?,
    var url: String?
)
