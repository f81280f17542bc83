/*
 * Holds two nullable exit camera image strings: faceCam and vehicleCam.
 */
package app.order

data class SmartTagExitImage(
    val faceCam: String?,
    val vehicleCam: String?
)
