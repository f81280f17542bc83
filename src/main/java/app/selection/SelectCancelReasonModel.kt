/*
 * Holds one cancel reason, which may be null, with a mutable selected flag.
 */
package app.selection

data class SelectCancelReasonModel(
    val reason: String? = null,
    var isSelected: Boolean = false,
)
