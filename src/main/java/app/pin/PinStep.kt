package app.pin

/**
 * Where a PIN entry stands: CONFIRM after the first of two entries, DONE once the PIN is set or
 * verified.
 */
enum class PinStep : PinStateChange {
    CONFIRM,
    DONE
}
