/*
 * Holds the display fields of one insurance offer. Every field is nullable and defaults to null.
 */
package app.insurance

data class Insurance(
    val provider: String? = null,
    val name: String? = null,
    val type: String? = null,
    val urlDetails: String? = null,
    val benefits: String? = null,
    val image: String? = null,
    val fee: Int? = null
)
