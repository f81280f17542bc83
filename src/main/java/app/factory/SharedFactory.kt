package app.factory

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

// Shared implementation of several roles; [kind] selects what create() builds and what toString() returns.
class SharedFactory(@JvmField val kind: Int) :
    Factory,
    Shape,
    Provider {

    override fun currentTimeMillis(): Long = System.currentTimeMillis()

    /**
     * One rectangle from the origin covering the whole size, so a 100 x 40 size gives
     * (0,0)-(100,40); layout direction and density have no effect.
     */
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline =
        Outline.Rectangle(Rect(Offset.Zero, size))

    /**
     * Kind 6 reports itself as "RectangleShape"; every other kind falls back to the default
     * identity string.
     */
    override fun toString(): String = when (kind) {
        6 -> "RectangleShape"
        else -> super.toString()
    }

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

    /**
     * Both fields start as null and must be assigned before use.
     */
    companion object {
        @JvmField
        var systemClock: SharedFactory? = null

        @JvmField
        var rectangleShape: SharedFactory? = null
    }
}
