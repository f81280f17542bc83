package config

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first

/**
 * The app's key-value settings (tokens, ids, flags), kept in one preferences [dataStore]. Each key
 * holds one type; a missing key reads as the given default.
 */
class ConfigStore(val dataStore: DataStore<Preferences>) {

    suspend fun getString(key: String, defaultValue: String?): String? =
        dataStore.data.first()[stringPreferencesKey(key)] ?: defaultValue

    /** A null value removes the key. */
    suspend fun putString(key: String, value: String?) {
        dataStore.edit { preferences ->
            if (value == null) preferences.remove(stringPreferencesKey(key))
            else preferences[stringPreferencesKey(key)] = value
        }
    }

    suspend fun getBoolean(key: String, defaultValue: Boolean = false): Boolean =
        dataStore.data.first()[booleanPreferencesKey(key)] ?: defaultValue

    suspend fun putBoolean(key: String, value: Boolean) {
        dataStore.edit { it[booleanPreferencesKey(key)] = value }
    }
}
