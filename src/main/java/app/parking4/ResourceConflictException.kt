/*
 * A BookingError holding one message; as a data class, instances with equal messages are equal.
 */
package app.parking4

data class ResourceConflictException(val message: String) : BookingError
