/*
 * Immutable row for one location scan, with non-null display fields.
 */
package app.adapter

data class LocationScanModel(
    val id: Int,
    val name: String,
    val city: String,
    val distance: String,
)
