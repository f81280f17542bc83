package app.account3

/**
 * Gives the push messaging token of this install, which the account registers with the backend.
 */
interface MessagingTokenSource {
    /** The token, or null with the reason when none could be had. */
    suspend fun fetchToken(): Pair<String?, Exception?>
}
