package session

import config.ConfigStore

/** The Qiqo session's points choice: whether the check-out pays with points first, in the app's settings [store]. */
class SessionRepository(private val store: ConfigStore) {

    suspend fun setFlag(flag: Boolean) = store.putBoolean(USE_POINTS, flag)

    suspend fun flag(): Boolean = store.getBoolean(USE_POINTS)

    private companion object {
        const val USE_POINTS = "QIQO_USE_POINTS"
    }
}
