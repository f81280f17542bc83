/*
 * Defines an error value that carries a message and is typed as ErrorInfo2.
 */
package app.violations

import app.error.ErrorInfo2

data class MaxVehicleException(val message: String) : ErrorInfo2
