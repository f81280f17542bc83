package app.parking3

import app.error.ErrorInfo2

/**
 * Why a parking ticket could not be found, loaded or paid, as the ticket error dialog shows it.
 * Every ticket error is also an [ErrorInfo2], so kinds the dialog does not list fall back to the
 * general result dialog.
 */
interface ParkingError : ErrorInfo2
