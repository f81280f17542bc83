package app.parking3

/**
 * Why a parking ticket could not be loaded or paid, as the ticket error dialog shows it. Kinds that
 * are not listed here are also [app.error.ErrorInfo2] values and show the general result dialog.
 */
interface ParkingError
