/*
 * Reads and writes string entries in the ConfigStore that the CompositeTask's holder must be. Each
 * method casts the holder again, so a holder of another type throws ClassCastException on the
 * first access. queryState picks one of three reads by kind. addPromotionBannerId keeps a
 * comma-joined id list, and updateDanaWidget deletes a key through the DataStore directly.
 */
package app.account

import app.db.statements.CompositeTask
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import config.ConfigStore

public class AppStateRepository(
    val platformRepository: CompositeTask,
    private val kind: Int
) {
    public suspend fun queryState(): Any? {
        when (kind) {
            0 -> {
                val authorization = (platformRepository.holder as ConfigStore)
                    .getString("AUTHORIZATION", "")
                // Only a null from getString returns null; a missing key falls back to the ""
                // default and yields "".
                if (authorization == null) {
                    return null
                }
                val rawValue = (platformRepository.holder as ConfigStore)
                    .getString("AUTHORIZATION", "")
                // Stored header value without its "Bearer" prefix
                return rawValue.toString().removePrefix("Bearer").trim()
            }
            1 -> {
                val pin = (platformRepository.holder as ConfigStore)
                    .getString("PIN", "")
                // True only when a PIN is stored and has a non-space character.
                return !(pin == null || pin.isBlank())
            }
            else -> {
                val appState = (platformRepository.holder as ConfigStore)
                    .getString("ACTIVE_STATE", "")
                return appState == "FOREGROUND"
            }
        }
    }
    public suspend fun addPromotionBannerId(bannerId: String) {
        val bannerIds = (platformRepository.holder as ConfigStore)
            .getString("PROMOTION_BANNER_IDS", "")
        if (bannerIds.isNullOrEmpty()) {
            (platformRepository.holder as ConfigStore)
                .putString("PROMOTION_BANNER_IDS", bannerId)
        } else {
            // Going through a set drops duplicates while keeping first-seen order, e.g. "a,b" plus
            // "b" stays "a,b" and plus "c" becomes "a,b,c".
            val ids = bannerIds.split(",")
                .toMutableSet()
            ids.add(bannerId)
            val joined = ids.joinToString(",")
            (platformRepository.holder as ConfigStore)
                .putString("PROMOTION_BANNER_IDS", joined)
        }
    }
    public suspend fun updateDanaWidget() {
        val configStore = platformRepository.holder as ConfigStore
        val danaWidgetKey = stringPreferencesKey("DANAWIDGET")
        // Removal happens inside a DataStore edit transaction, and removing an absent key leaves
        // preferences unchanged.
        configStore.dataStore.edit { preferences ->
            preferences.remove(danaWidgetKey)
        }
    }
}
