/*
 * Holds what the environment configuration menu shows: one text value per configured service, plus
 * a success flag.
 */
package app.envconfig

/**
 * The fourteen text fields match EnvConfig field for field; showSuccess is set by a save or a
 * reset.
 */
data class EnvConfigMenuUiState(val auth: String, val configuration: String, val coupon: String, val customer: String, val location: String, val loyalty: String, val place: String, val ppob: String, val syncTicket: String, val ticket: String, val membership: String, val quickbook: String, val webMembership: String, val wuzzOrder: String, val showSuccess: Boolean)
