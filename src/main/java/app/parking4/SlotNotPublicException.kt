/*
 * A BookingError with a single message string, named for a slot that isn't public.
 */
package app.parking4

data class SlotNotPublicException(val message: String) : BookingError
