package app.parking3

/**
 * A reason a regular parking ticket payment failed, carried as a Failure's reason.
 */
interface MapOverlay
