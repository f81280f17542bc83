/*
 * Turns an integer kind into one account or configuration value read from the ConfigStore behind
 * the CompositeTask's holder, or into a fixed URL. Kinds 0, 1 and 4 read stored data: the account
 * id as text, the full name, and whether a token string is present. Kinds 5, 9, 12 and every other
 * kind return constant URLs. fetchRedirectFlag reads a single boolean from the same store. Every
 * read casts the holder to ConfigStore, so another holder type throws ClassCastException.
 */
package app.account

import app.db.statements.CompositeTask
import androidx.datastore.preferences.core.longPreferencesKey
import config.ConfigStore
import kotlinx.coroutines.flow.first

public class ConfigValueProvider(
    private val platformRepository: CompositeTask,
    private val kind: Int
) {
    public suspend fun resolveValue(): Any? {
        when (kind) {
            0 -> {
                // Reads the long key straight from the DataStore; first() suspends until a
                // snapshot arrives, and a missing id becomes "0".
                val accountId = (platformRepository.holder as ConfigStore)
                    .dataStore.data.first()[longPreferencesKey("ACCOUNT_ID")] ?: 0L
                return accountId.toString()
            }
            1 -> {
                val name = (platformRepository.holder as ConfigStore)
                    .getString("FULLNAME", null)
                // A missing name is returned as an empty string rather than null.
                return name ?: ""
            }
            4 -> {
                val token = (platformRepository.holder as ConfigStore)
                    .getString("FACEBOOKTOKEN", "")
                // Both a null and a blank token count as absent and give false.
                return !(token ?: "").isBlank()
            }
            5 -> {
                // With useProd set to true, the first URL is the one returned.
                val useProd = true
                return if (useProd) {
                    "https://pay.wallet.example/"
                } else {
                    "https://dev-pay.wallet.example/"
                }
            }
            9 -> {
                val useProd = true
                return if (useProd) {
                    "https://links.example/membership"
                } else {
                    "https://test-links.example/membership"
                }
            }
            12 -> {
                val useProd = true
                return if (useProd) {
                    "https://ppob.mobile.example/#/history"
                } else {
                    "https://ppob-staging.mobile.example/#/history"
                }
            }
            else -> {
                val useProd = true
                return if (useProd) {
                    "https://mobile.example/basicnotif/pushnotif166.html"
                } else {
                    "https://staging.mobile.example/basicnotif/pushnotif166.html"
                }
            }
        }
    }
    /**
     * Reads the flag through ConfigStore.getBoolean with no explicit default.
     */
    public suspend fun fetchRedirectFlag(): Boolean {
        return (platformRepository.holder as ConfigStore)
            .getBoolean("IS_NEED_REDIRECT_TO_REFERRAL")
    }
}
