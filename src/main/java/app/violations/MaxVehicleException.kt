package app.violations

/**
 * Being a data class, two instances with equal messages compare equal.
 */
data class MaxVehicleException(val message: String) : AppError
