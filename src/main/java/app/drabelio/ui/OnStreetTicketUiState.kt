package app.drabelio.ui

/** The create-on-street-ticket screen's state under the name its scaffold and effects use. */
typealias OnStreetTicketUiState = CreateOnStreetTicketUiState
