/*
 * Holds one message as a MapOverlay; equal messages give equal instances.
 */
package app.parking3

data class TicketFeeHasBeenUpdatedException(val message: String) : MapOverlay
