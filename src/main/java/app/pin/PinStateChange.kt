package app.pin

/**
 * A state of the PIN screen that pinMatched reports: a PinStep or one of the PinKeyAction
 * instructions.
 */
interface PinStateChange
