package app.location

/**
 * Holds one object of the app component (a use case or repository) for the screen or job that asked
 * for it; each caller reads it under the name of its own use and casts it to the type it needs.
 */
class LocationUseCaseHolder(val useCase: Any?) {

    /** The held object, read by the payment result screen as the wallet repository. */
    val walletRepository: Any?
        get() = useCase

    /** The held object, read by the wallet notification handler as the wallet updater. */
    val walletUpdater: Any?
        get() = useCase

    /** The held object, read by the main screen as the location repository. */
    val repository: Any?
        get() = useCase
}
