/*
 * Turns a font request into a Typeface, either by suspending until the platform loader calls back
 * or by a blocking load picked by the request's loading strategy, and in both cases then applies
 * the request's variation settings. It also builds a runtime component out of providers wired from
 * one another, and checks whether a package's single signature matches known Google signatures.
 * Both font loads and buildRuntimeComponent read context, so it must be set before they run.
 * getInstance keeps one shared instance, created under a class lock.
 */
package fonts

import android.content.Context
import android.content.pm.PackageInfo
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.os.Process
import android.util.TypedValue
import checks.Preconditions
import coroutines.suspendCancellableCoroutine
import fontcompat.FontCallback
import fontcompat.FontLoader as PlatformFontLoader
import fontresource.CacheRequest
import fontresource.FontLoadCallback
import app.common.util.SdkUtils
import logging.ConsoleLog
import providers.CachingProvider
import scheduling.DefaultSchedulerFactory
import transport.ExecutorFactory
import transport.IndexedProvider
import transport.RuntimeComponent
import transport.SchedulerFactory
import transportfactories.IndexedFactory
import transportfactories.PairedFactory
import typefaces.DimensionHelper
import uploader.UploaderFactory
import uploader.WorkInitializerFactory

/** Library members that the shrinker merged into [FontLoader] (font loading, a transport runtime, a signature check); nothing in the app calls them. */
class FontLoader {

    /**
     * The coroutine resumes only through FontLoadCallback, which is given both the continuation
     * and the request. A restricted context never reaches the platform loader; it reports failure
     * code -4 to that callback instead.
     */
    suspend fun load(font: CacheRequest): Typeface? {
        if (font !is CacheRequest) {
            throw IllegalArgumentException("Unknown font type: $font")
        }
        val typeface = suspendCancellableCoroutine<Typeface> { continuation ->
            val resId = font.resId
            val callback: FontCallback = FontLoadCallback(continuation, font)
            val appContext = context!!
            if (appContext.isRestricted) {
                // A restricted context cannot load font resources.
                callback.onFontRetrievalFailed(-4)
            } else {
                PlatformFontLoader.loadFont(appContext, resId, TypedValue(), 0, callback, false, false)
            }
        }
        return DimensionHelper.applyVariationSettings(typeface, font.variationSettings, context!!)
    }

    /**
     * Order matters: each provider is built from ones already set on the component, so
     * contextProvider comes before the backend registry, schema manager and package name, and the
     * event store comes before the scheduler. The same eventStoreProvider is passed to the default
     * scheduler, uploader and work initializer, several times to each. A null context throws
     * IllegalStateException, naming Context's class.
     */
    fun buildRuntimeComponent(): RuntimeComponent {
        val appContext = context ?: throw IllegalStateException(Context::class.java.canonicalName + " must be set")
        val component = RuntimeComponent()
        component.executorProvider = CachingProvider.wrap(ExecutorFactory.instance)
        val contextFactory = IndexedFactory(appContext, 3)
        component.contextProvider = contextFactory
        val creationContextFactory = IndexedFactory(contextFactory, 0)
        component.backendRegistryProvider = CachingProvider.wrap(PairedFactory(contextFactory, creationContextFactory, 0))
        val contextProvider = component.contextProvider
        component.schemaManagerProvider = IndexedFactory(contextProvider, 2)
        val packageNameProvider = CachingProvider.wrap(IndexedFactory(contextProvider, 1))
        val schemaManagerProvider = component.schemaManagerProvider
        val eventStoreProvider = CachingProvider.wrap(PairedFactory(schemaManagerProvider, packageNameProvider, 1))
        component.eventStoreProvider = eventStoreProvider
        val config = IndexedProvider(1)
        val sharedContextProvider = component.contextProvider
        val workScheduler = SchedulerFactory(sharedContextProvider, eventStoreProvider, config, 1)
        val executorProvider = component.executorProvider
        val backendRegistryProvider = component.backendRegistryProvider
        val defaultScheduler = DefaultSchedulerFactory(executorProvider, backendRegistryProvider, workScheduler, eventStoreProvider, eventStoreProvider)
        val uploader = UploaderFactory(sharedContextProvider, backendRegistryProvider, eventStoreProvider, workScheduler, executorProvider, eventStoreProvider, eventStoreProvider)
        val workInitializer = WorkInitializerFactory(executorProvider, eventStoreProvider, workScheduler, eventStoreProvider)
        component.runtimeProvider = CachingProvider.wrap(SchedulerFactory(defaultScheduler, uploader, workInitializer, 0))
        return component
    }

    /**
     * Strategy 0 requires a typeface, so a null from getFont throws through the non-null
     * assertion. Strategy 1 turns any failure into null, and that null still goes to
     * applyVariationSettings. Strategy 2 throws UnsupportedOperationException. Any other value
     * throws IllegalArgumentException, named by SdkUtils.uploadModeName.
     */
    fun loadBlocking(font: CacheRequest): Typeface? {
        var typeface: Typeface? = null
        if (font is CacheRequest) {
            val strategy = font.loadingStrategy
            val appContext = context!!
            val loaded: Typeface?
            if (SdkUtils.intEquals(strategy, 0)) {
                loaded = PlatformFontLoader.getFont(appContext, font.resId)!!
            } else {
                if (!SdkUtils.intEquals(strategy, 1)) {
                    if (SdkUtils.intEquals(strategy, 2)) {
                        throw UnsupportedOperationException("Unsupported Async font load path")
                    }
                    throw IllegalArgumentException("Unknown loading type " + SdkUtils.uploadModeName(font.loadingStrategy))
                }
                // A failed optional load yields no typeface.
                loaded = runCatching { PlatformFontLoader.getFont(appContext, font.resId)!! }.getOrNull()
            }
            typeface = DimensionHelper.applyVariationSettings(loaded, font.variationSettings, appContext)
        }
        return typeface
    }

    companion object {
        @JvmField
        var instance: FontLoader? = null

        /**
         * The context is checked before the lock is taken. Under the lock, only the first caller
         * runs AppInitializer.initialize and creates the instance, so concurrent first calls
         * create one. The result is read after the lock is released, from a public field that
         * other code can also assign.
         */
        @JvmStatic
        fun getInstance(context: Context): FontLoader? {
            Preconditions.checkNotNull(context)
            synchronized(FontLoader::class.java) {
                if (instance == null) {
                    AppInitializer.initialize(context)
                    instance = FontLoader(context, 0)
                }
            }
            return instance
        }

        /**
         * Null signatures give null. Any count other than one, including an empty array, logs a
         * warning and gives null, even when one of the signatures would match. Otherwise the
         * single signature is wrapped in SignatureBytes, and the first candidate equal to it is
         * returned.
         */
        @JvmStatic
        fun findMatch(info: PackageInfo, vararg candidates: SignatureMatcher): SignatureMatcher? {
            val signatures = info.signatures
            if (signatures != null) {
                if (signatures.size != 1) {
                    ConsoleLog.warn("GoogleSignatureVerifier", "Package has more than one signature.")
                    return null
                }
                val signature = SignatureBytes(signatures[0].toByteArray())
                for (candidate in candidates) {
                    if (candidate.equals(signature)) {
                        return candidate
                    }
                }
            }
            return null
        }

        /**
         * matchAnyKnown accepts any entry of GoogleSignatures.all; otherwise only the first entry
         * counts. For the two store and services package names, that wider check also needs the
         * system flags. Example: com.google.android.gms with flags 0 and matchAnyKnown true sets
         * checkAll to false, so only all[0] is compared. Null info or null signatures give false.
         */
        @JvmStatic
        fun isGoogleSigned(info: PackageInfo?, matchAnyKnown: Boolean): Boolean {
            var checkAll = matchAnyKnown
            if (checkAll && info != null) {
                if ("com.android.vending" == info.packageName || "com.google.android.gms" == info.packageName) {
                    val applicationInfo = info.applicationInfo
                    // 0x81: system app or updated system app
                    checkAll = !(applicationInfo == null || (applicationInfo.flags and 0x81) == 0)
                }
            }
            return info != null && info.signatures != null &&
                (if (checkAll) findMatch(info, *GoogleSignatures.all) else findMatch(info, GoogleSignatures.all[0])) != null
        }
    }
}
