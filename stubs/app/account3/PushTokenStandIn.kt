/*
 * Stand-in for the push messaging token that Firebase Cloud Messaging hands out (the push service
 * can't be reached here): this install gets one random token on first use, kept while it runs.
 */
package app.account3

import java.util.UUID

class PushTokenStandIn : MessagingTokenSource {
    private val token by lazy { UUID.randomUUID().toString() }

    override suspend fun fetchToken(): Pair<String?, Exception?> = token to null
}
