package app.factory

// Members that the shrinker merged into SharedFactory from libraries (a Firebase component factory, a
// clock and a lazily built database holder). Nothing in the app calls them and the libraries hold the
// real ones, so this file stays out of the build.

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import app.background.Factory
import app.config.RemoteConfig
import app.core.AppContextHolder
import app.core.AppDatabase
import app.db.Provider
import app.location.LocationRepository
import app.location.LocationService
import app.payment.LocationUseCaseHolder
import app.session.ClearAllSessionUseCase
import app.settings.Logger
import app.settings.PreferenceStore
import app.settings.SettingsStore
import app.settings.SettingsStoreImpl

class SharedFactory(@JvmField val kind: Int) :
    Factory,
    Provider {

    override fun currentTimeMillis(): Long = System.currentTimeMillis()

    /**
     * Kind 2 builds a SettingsStoreImpl; every other kind builds a LocationService from three
     * container lookups.
     */
    override fun create(container: ClearAllSessionUseCase): Any = when (kind) {
        2 -> {
            val prefs = container.get(SettingsStore::class.java)
            SettingsStoreImpl()
        }
        else -> {
            val locationRepository = container.get(LocationRepository::class.java)
            val settingsStore      = container.get(PreferenceStore::class.java)
            val logger            = container.get(Logger::class.java)
            LocationService(locationRepository, settingsStore, logger)
        }
    }

    // Lazily creates the shared database instance with double-checked locking.
    fun getDatabase(): AppDatabase =
        AppDatabase.instance ?: synchronized(this@SharedFactory) {
            // Checked again under the lock so a thread that waited returns the instance built by
            // the first one instead of building a second.
            AppDatabase.instance ?: run {
                val built = AppDatabase(
                    RemoteConfig[AppContextHolder.applicationContext()],
                    LocationUseCaseHolder(19)
                )
                // Stored before returning so later calls take the lock-free path.
                AppDatabase.instance = built
                built
            }
        }

}
