/*
 * Holds three untyped slots whose meaning depends on which constructor or caller filled them. In
 * the cache layout, first is a strong cache and second a map cache, and third is the Monitor that
 * every lookup and write locks. Lookups try the strong cache before the map cache. Non-null
 * results are stored in the strong cache, while null results are recorded in the map cache so
 * later lookups still find them. In the view-model layout, the slots hold the store, the factory
 * and the default creation extras, and getViewModel either reuses a stored instance of the
 * requested class or creates and stores a new one. Other members treat the slots as a config
 * holder, a repository reference or session-key parts, and loadVehicles reads the default vehicle
 * row.
 */
package app.db.statements

// Members that the shrinker merged into WalletViewModelStore from libraries (the view-model store's
// get, Compose's typeface cache, Sentry's session-key builder and a config holder's accessors).
// Nothing in the app calls them as members of this class and the libraries hold the real ones.
// Also the app's default-vehicle load, whose helper (the vehicle query callable) no file declares
// yet. This file stays out of the build.

import app.cache.CacheKey
import app.cache.CacheRequest
import app.cache.CacheValue
import app.collection.CacheDefaults
import app.collection.CacheMap
import app.collection.CacheStrong
import app.config.WalletConfig
import app.core.SavedStateViewModels
import app.draw.ConfigHolder
import app.fonts.FontLoader
import app.support.mapping.RemoteCallLambda
import app.repository.RepositoryRef
import app.sync.Monitor
import app.unit.DensityScope
import app.unit.WalletLimits
import app.viewmodel.ViewModelBase
import app.viewmodel.ViewModelFactory
import app.viewmodel.ViewModelInitializer
import app.viewmodel.ViewModelStore
import app.viewmodel.extras.CreationExtras
import app.viewmodel.extras.MutableExtras
import app.viewmodel.key.ViewModelKey
import io.sentry.protocol.t_2
import io.sentry.z1_2
import java.util.WeakHashMap
import kotlin.reflect.KClass
import android.content.Context
import app.core.ActivityCloser
import app.core.WalletMapper
import app.entity.VehicleEntity
import app.intent.IntentBuilder
import app.json.MapAdapterFactory
import app.location.LocationUseCaseHolder
import notification2.NotificationData
import app.room.RoomSqlQuery
import app.support.mapping.JsonAdapterFactory
import app.ticket.dispatch.Dispatcher
import app.ui.CancellationSignals
import app.ui.VehicleMappers
import app.ui3.showNotification
import app.wallet.WalletUpdater
import com.selvinor.base_local.AppDatabase_Impl
import com.selvinor.wallet_data.dto.WalletDto
import Me.H_2

class WalletViewModelStore {

    /**
     * This is the layout getViewModel needs: first must be a ViewModelStore and third a
     * CreationExtras, while the factory may be null only if the key already holds an instance of
     * the requested class.
     */
    constructor(store: ViewModelStore, factory: ViewModelFactory?, extras: CreationExtras) {
        first = store
        second = factory
        third = extras
    }

    /**
     * Variant 2 gives three weak-keyed maps. Any other value gives the cache layout that
     * getCachedResult, resolveCached and putResult cast to.
     */
    constructor(variant: Int) {
        when (variant) {
            2 -> {
                first = WeakHashMap<Any?, Any?>()
                second = WeakHashMap<Any?, Any?>()
                third = WeakHashMap<Any?, Any?>()
            }

            else -> {
                first = CacheStrong()
                // The map cache starts with the shared default hash and entry arrays and a count
                // of 0, so it is empty.
                second = CacheMap().apply {
                    hashes = CacheDefaults.defaultHashes
                    entries = CacheDefaults.defaultEntries
                    count = 0
                }
                third = Monitor(4)
            }
        }
    }

    /**
     * With head "a", tail "b" and flag false the key is "a-b-0". A null flag drops the last part,
     * giving "a-b", and a null id prints as "null".
     */
    fun buildKey(): String {
        val tailId = second as z1_2?
        val headId = first as t_2?
        val flag = third as Boolean?
        if (flag != null) {
            val flagText = if (flag) "1" else "0"
            return "$headId-$tailId-$flagText"
        }
        return "$headId-$tailId"
    }

    fun getCachedResult(request: CacheRequest, fontLoader: FontLoader): CacheValue? {
        val key = CacheKey(request)
        // A CacheValue found in either cache is returned even when it wraps null, so a recorded
        // null result counts as a hit. Only a miss in both caches gives null.
        return synchronized(third as Monitor) {
            ((first as CacheStrong).get(key) as CacheValue?)?.let { return it }
            ((second as CacheMap).get(key) as CacheValue?)?.also { return it }
            null
        }
    }

    /**
     * These accessors all go through third's params, so third must be a ConfigHolder or the cast
     * throws.
     */
    fun setConfig(config: WalletConfig) {
        (third as ConfigHolder).params.config = config
    }

    fun setTimestamp(timestamp: Long) {
        (third as ConfigHolder).params.timestamp = timestamp
    }

    fun getLimits(): WalletLimits = (third as ConfigHolder).params.limits

    fun setPreferences(preferences: DensityScope) {
        (third as ConfigHolder).params.density = preferences
    }

    fun getTimestamp(): Long = (third as ConfigHolder).params.timestamp

    fun setLimits(limits: WalletLimits) {
        (third as ConfigHolder).params.limits = limits
    }

    fun getPreferences(): DensityScope = (third as ConfigHolder).params.density

    fun getConfig(): WalletConfig = (third as ConfigHolder).params.config

    fun setRepositoryRef(repositoryRef: RepositoryRef?) {
        second = repositoryRef
    }

    fun getRepositoryRef(): RepositoryRef? = second as RepositoryRef?

    fun getViewModel(reference: KClass<*>, key: String): ViewModelBase {
        val store = first as ViewModelStore
        val cached = store.map[key]
        val factory = second as ViewModelFactory?
        if (reference.isInstance(cached)) {
            if (factory is ViewModelInitializer) {
                val viewModel = cached!!
                val lifecycle = factory.lifecycle
                if (lifecycle != null) {
                    // Once the factory has a lifecycle, its registry must not be null, or the !!
                    // throws.
                    SavedStateViewModels.attachHandle(viewModel, factory.registry!!, lifecycle)
                }
            }
            return cached as ViewModelBase
        }
        // The key goes into a copy, so the default extras held in third stay unchanged.
        val creationExtras: CreationExtras = MutableExtras(third as CreationExtras)
        creationExtras.map[ViewModelKey.DEFAULT] = key
        // Falls back to older factory signatures when the newer ones are not implemented.
        val created: ViewModelBase = try {
            factory!!.create(reference, creationExtras)
        } catch (e: AbstractMethodError) {
            try {
                factory!!.create(reference.java, creationExtras)
            } catch (e1: AbstractMethodError) {
                factory!!.create(reference.java)
            }
        }
        // put returns the view model it replaced under this key, and that one is cleared.
        store.map.put(key, created)?.`clear$lifecycle_viewmodel_release`()
        return created
    }

    suspend fun resolveCached(request: CacheRequest, fontLoader: FontLoader, block: RemoteCallLambda): Any? {

        val key = CacheKey(request)
        // The lock is released before block runs because a suspension point cannot sit inside
        // synchronized. Two callers with the same key may therefore both run block, and the later
        // write wins.
        synchronized(third as Monitor) {
            var them = (first as CacheStrong).get(key) as CacheValue?
            if (them == null) {
                them = (second as CacheMap).get(key) as CacheValue?
            }
            them?.let {
                // A map-cache entry wrapping null returns null here without calling block.
                return@resolveCached it.value
            }
        }

        val them = block()
        synchronized(third as Monitor) {
            if (them == null) {
                (second as CacheMap).put(key, CacheValue(null))
            } else {
                (first as CacheStrong).put(key, CacheValue(them))
            }
        }
        return them
    }

    companion object {
        /**
         * Stores a result computed elsewhere by the same rule resolveCached uses: null goes to the
         * map cache and anything else to the strong cache.
         */
        @JvmStatic
        fun putResult(store: WalletViewModelStore, request: CacheRequest, fontLoader: FontLoader, result: Any?) {
            val key = CacheKey(request)
            synchronized(store.third as Monitor) {
                if (result == null) {
                    (store.second as CacheMap).put(key, CacheValue(null))
                } else {
                    (store.first as CacheStrong).put(key, CacheValue(result))
                }
            }
        }
    }

    suspend fun loadVehicles(): List<Any?> {
        val attributes = second as ResourceAttributes
        // LIMIT 1 means the list holds at most one vehicle, and it is empty when no row has
        // default_vehicle = 1.
        val query = RoomSqlQuery.acquire(0, "SELECT * from vehicle WHERE default_vehicle = 1 LIMIT 1")
        val signal = CancellationSignals.create()
        val callable = QueryCallable(4, attributes, query)
        // second must be a ResourceAttributes whose primary is the AppDatabase_Impl, and each
        // returned entity is mapped to its domain form.
        val vehicles = Dispatcher.execute(attributes.primary as AppDatabase_Impl, signal, callable) as Iterable<VehicleEntity>
        return vehicles.map { VehicleMappers.toDomain(it) }
    }
}
