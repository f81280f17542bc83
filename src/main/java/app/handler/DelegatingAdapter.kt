/*
 * Adapts many callback and provider interfaces onto one object whose behaviour comes from a stored
 * delegate and an integer kind. Each constructor picks the kind and builds or looks up the
 * delegate, such as a capture-session wrapper chosen by SDK level or a camera quirk. Most methods
 * cast delegate to the one type they need, so only methods matching how an instance was built can
 * be called on it; dispatch and dispose also branch on kind. parseComposition reads an animation
 * stream as zip, gzip or plain JSON, optionally through a cache file renamed once parsing
 * succeeds.
 */
package app.handler

import app.dispatch.ActionHandler
import app.dispatch.CallbackAdapter2
import app.dispatch.PreviewSession
import app.dispatch.ResultCallback
import app.dispatch.SelectLocationBinding

import app.tasks.FetchContinuation
import app.tasks.HandlerCompat
import app.tasks.SessionCompat

import app.pipeline.Pipeline

import app.core.AppLog
import app.core.LineType
import app.core.LocationSource
import app.core.NetworkSource
import app.core.ResourceOwner

import app.control.AttachedView
import app.control.Closeable2
import app.control.MenuItem2

import app.ui.ParcelIntUtils

import app.config.ConfigHolder
import app.config.ConfigType
import app.config.HistoryUiState
import app.config.KeyHolder
import app.config.QuirkRegistry
import app.config.RequestKey
import app.config.RequestSpec
import app.config.ValueSource

import app.imageload.ImageRequest
import app.imageload.ImageResult
import app.imageload.Subscriber

import app.payment.PaymentSelectionCallback

import app.work.BaseDialogFragment

import app.composition.CompositionParser
import app.composition.CompositionResult

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.TotalCaptureResult
import android.hardware.camera2.params.DynamicRangeProfiles
import android.os.Build
import android.os.Handler
import android.os.RemoteException
import android.widget.EditText

import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk
import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedSurfaceCombinationsQuirk
import androidx.camera.camera2.internal.compat.quirk.SmallDisplaySizeQuirk
import androidx.camera.camera2.internal.compat.quirk.TorchFlashRequiredFor3aUpdateQuirk

import com.google.android.gms.location.LocationResult

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.zip.GZIPInputStream
import java.util.zip.ZipInputStream

import app.instrument.TestTagModifier

import app.listeners.TaskListener

import app.core3.MixedHolder

import ipc.RemoteProxy
import app.remote.ProxyHolder
import app.remote.RemoteCallbackProxy

import app.logging.LogConfig
import app.quirks.QuirkCatalog
import app.diagnostics.Logger
import app.results.ResultReceiver
import app.flags.FeatureFlags
import app.async.ResultFuture
import app.dynamicrange.ProfileWrapper
import app.dynamicrange.RangeProfiles
import app.callback.Listener
import app.imaging.BitmapSink
import app.common.util.SdkUtils
import app.input.ApiHolder
import queue.QueueLogger
import app.checks.FragmentUtils
import app.location2.QrCodeWriter

open class DelegatingAdapter : ResultCallback, Listener, TaskListener, PaymentSelectionCallback, RequestKey, ValueSource, QueueLogger, Subscriber, ResourceOwner {

    /**
     * Fixed at construction. Only dispatch and dispose read it: kinds 3 and 17 get their own
     * handling there, and every other kind takes the default branch.
     */
    val kind: Int

    var delegate: Any? = null

    constructor(delegate: Any?, kind: Int) {
        this.kind = kind
        this.delegate = delegate
    }

    /**
     * Fixes kind 4. From SDK 28 the session is wrapped without the handler; below it the handler
     * is kept in a HandlerCompat next to the session.
     */
    constructor(session: CameraCaptureSession, handler: Handler) {
        this.kind = 4
        this.delegate = if (Build.VERSION.SDK_INT >= 28) {
            SessionCompat(session, null)
        } else {
            MixedHolder(session, HandlerCompat(handler))
        }
    }

    constructor(c: CompositeHandler, b: QrCodeWriter) {
        this.kind = 0
        this.delegate = c
    }

    /**
     * Fixes kind 13. shouldUseTorch reads this delegate as a nullable quirk and returns false when
     * it is null.
     */
    constructor(m: QuirkRegistry) {
        this.kind = 13
        this.delegate = m.get(TorchFlashRequiredFor3aUpdateQuirk::class.java)
    }

    constructor(text: EditText) {
        this.kind = 20
        this.delegate = ApiHolder(text)
    }

    /**
     * Kinds 11 and 12 load other camera quirks, 23 a fresh KeyHolder and 16 no delegate at all;
     * any other value, 7 included, falls back to the small-display quirk.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            11 -> this.delegate = QuirkCatalog.quirks.get(ExtraSupportedSurfaceCombinationsQuirk::class.java)
            12 -> this.delegate = QuirkCatalog.quirks.get(ExtraCroppingQuirk::class.java)
            23 -> this.delegate = KeyHolder(Any())
            16 -> this.delegate = null
            else -> this.delegate = QuirkCatalog.quirks.get(SmallDisplaySizeQuirk::class.java)
        }
    }

    private fun ignoreError(e: Throwable) {}

    /**
     * Always the shared empty config, whatever the kind; assertNoPendingValue queries it.
     */
    override fun getDefaultConfig(): ConfigType {
        return ConfigHolder.EMPTY
    }

    /**
     * These provider methods hold no logic here: each forwards to ParcelIntUtils with this
     * instance as the first argument.
     */
    override fun getRequest(c: RequestSpec): HistoryUiState {
        return ParcelIntUtils.getRequest(this, c)
    }

    override fun supports(c: RequestSpec): Boolean {
        return ParcelIntUtils.supports(this, c)
    }

    override fun getKeys(): Set<*> {
        return ParcelIntUtils.getKeys(this)
    }

    override fun getAll(c: RequestSpec): Set<*> {
        return ParcelIntUtils.getAll(this, c)
    }

    override fun resolve(c: RequestSpec, h: HistoryUiState): Any? {
        return ParcelIntUtils.resolve(this, c, h)
    }

    override fun resolveDefault(c: RequestSpec): Any? {
        return ParcelIntUtils.resolveDefault(this, c)
    }

    override fun fetch(c: RequestSpec, o: Any?): Any? {
        return ParcelIntUtils.fetch(this, c, o)
    }

    override fun configure(z: CallbackAdapter2) {
        ParcelIntUtils.configure(this, z)
    }

    /**
     * The argument is only cast, never used. Kinds 3 and 17 do nothing; every other kind runs the
     * delegate as a BaseDialogFragment, so such instances must have been built with one.
     */
    override fun dispatch(o: Any?) {
        val v = o as Void?
        when (this.kind) {
            3 -> {}
            17 -> {}
            else -> (this.delegate as BaseDialogFragment).run()
        }
    }

    override fun logError(e: Throwable) {
        AppLog.errorWithThrowable("ObserverToConsumerAdapter", "Unexpected error in Observable", e)
    }

    /**
     * Clamps the reported maximum digital zoom to at least 1: a missing value gives 1.0, 0.5 gives
     * 1.0 and 4.0 stays 4.0, matching the minimum of 1.0 below.
     */
    override fun getMaxZoom(): Float {
        val f = (this.delegate as FetchContinuation).get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM) as Float?
        return if (f == null) 1.0f else (if (f < 1.0f) 1.0f else f)
    }

    override fun getMinZoomRatio(): Float {
        return 1.0f
    }

    override fun onResult(o: Any?) {
        (this.delegate as ResultReceiver).receive(o)
    }

    /**
     * Kind 3 tears down a preview session and every session ahead of it in the coordinator's
     * snapshot; kind 17 closes its delegate; other kinds and the throwable are ignored.
     */
    override fun dispose(e: Throwable?) {
        when (this.kind) {
            3 -> {
                val previewSession = this.delegate as PreviewSession
                previewSession.release()
                previewSession.tracker.stop()
                val b = previewSession.coordinator
                // Release every session opened before this one
                for (session in b.snapshot() as ArrayList<PreviewSession>) {
                    // Stopping at this session leaves later ones open; if it is not in the
                    // snapshot, every listed session is released.
                    if (session === previewSession) {
                        break
                    }
                    session.release()
                    session.tracker.stop()
                }
                // The removal from the shared set happens under the coordinator's guard lock, so
                // it is serialized with other code locking that object.
                val obj = b.guard
                synchronized(obj) {
                    (b.target as LinkedHashSet<Any?>).remove(previewSession)
                }
            }
            17 -> (this.delegate as Closeable2).close()
        }
    }

    fun getException() = this.delegate as Exception

    fun completeWith(o: Any?) {
        (this.delegate as ResultFuture).setResult(o)
    }

    fun failWith(e: Exception) {
        (this.delegate as ResultFuture).setException(e)
    }

    /**
     * Takes and clears the pending value under the reference's own lock and refreshes only when it
     * differs from the current one: pending 5 with current 3 refreshes, pending 3 with current 3
     * just clears, and no pending value does nothing.
     */
    fun flushPending() {
        val n = this.delegate as MenuItem2
        val atomicReference = n.pendingValue
        synchronized(atomicReference) {
            val andSet = n.pendingValue.getAndSet(null) as Int?
            if (andSet != null && andSet.toInt() != n.currentValue()) {
                n.refresh()
            }
        }
    }

    /**
     * These callbacks, like onStatus, are no-ops for every kind.
     */
    override fun onCaptureCompleted(result: TotalCaptureResult) {}

    override fun onAttached(a: AttachedView) {}

    override fun onReset() {}

    /**
     * Computes the bitmap's size once and hands it to the sink along with the request, bitmap and
     * map unchanged.
     */
    override fun onBitmapLoaded(a: ImageRequest, bitmap: Bitmap, map: Map<*, *>?) {
        val i = SdkUtils.bitmapSize(bitmap)
        val bitmapSink = this.delegate as BitmapSink
        bitmapSink.onBitmapReady(a, bitmap, map, i)
    }

    override fun onStatus(i: Int) {}

    override fun onLocationResult(c: SdkUtils) {
        c.onLocationResult(this.delegate as LocationResult)
    }

    /**
     * Prints to standard output only while the delegate's enabled flag is set, checked on every
     * call.
     */
    override fun log(message: String) {
        if ((this.delegate as LogConfig).enabled) {
            System.out.println(message)
        }
    }

    /**
     * Throws ClassCastException when the empty default config returns a non-null value for
     * RequestKey.OPTION; otherwise returns quietly.
     */
    fun assertNoPendingValue() {
        if ((this.getDefaultConfig() as ConfigHolder).fetch(RequestKey.OPTION, null) != null) {
            throw ClassCastException()
        }
    }

    fun getTypeface() = this.delegate as Typeface

    /**
     * Sends transaction 2 on the proxy's binder with no reply parcel, recycles the request parcel
     * in finally even when transact throws, and swallows RemoteException so binder failures never
     * surface from cancellation.
     */
    override fun onCanceled() {
        val h = this.delegate as ProxyHolder
        try {
            val a: RemoteProxy = h as RemoteCallbackProxy
            val obtainAndWriteInterfaceToken = a.newRequestParcel()
            try {
                a.binder.transact(2, obtainAndWriteInterfaceToken, null, 1)
            } finally {
                obtainAndWriteInterfaceToken.recycle()
            }
        } catch (e: RemoteException) {
        }
    }

    /**
     * True only when the quirk is present and either the SDK is below 28 or resolveMode maps the
     * quirk's value to something other than 5; on SDK 30 with resolveMode returning 5 it is false.
     * The decision is logged on every call.
     */
    fun shouldUseTorch(): Boolean {
        val quirk = this.delegate as TorchFlashRequiredFor3aUpdateQuirk?
        val z = quirk != null && (Build.VERSION.SDK_INT < 28 || ActionHandler.resolveMode(quirk.a, 5) != 5)
        AppLog.debug("UseFlashModeTorchFor3aUpdate", "shouldUseFlashModeTorch: " + z)
        return z
    }

    /**
     * Builds a fresh pipeline on each call: the line type follows the feature flag, and the
     * delegate, which must be a NetworkSource, is put in a new CompositeHandler(17) inside a
     * LocationSource.
     */
    override fun createConfig(): Pipeline {
        val i0 = SelectLocationBinding(8)
        i0.mode = if (FeatureFlags.isEnabled()) LineType.TYPE_THICK else LineType.TYPE_THIN
        val c = CompositeHandler(17)
        c.delegate = this.delegate as NetworkSource
        i0.target = LocationSource(c)
        return Pipeline(i0, 0)
    }

    /**
     * Always reports a miss, so callers never get a cached result from this adapter.
     */
    override fun lookup(a: ImageRequest): ImageResult? {
        return null
    }

    /**
     * A null content type counts as application/json. Zip types are checked before gzip, and each
     * check also matches the URL path before the first '?', so a URL ending in anim.lottie?v=2
     * parses as ZIP. With a cache key the stream is first written to a cache file through the
     * delegate and parsed from that file; without one it is parsed directly, with null in place of
     * the URL.
     */
    @Throws(IOException::class)
    fun parseComposition(context: Context, url: String, stream: InputStream, contentType: String?, cacheKey: String?): CompositionResult {
        // Kept so the cache file name can be rebuilt for the rename after parsing.
        var lottieFileType: FileType
        var b: CompositionResult
        val ct = contentType ?: "application/json"
        if (ct.contains("application/zip") || ct.contains("application/x-zip") || ct.contains("application/x-zip-compressed") || url.split("\\?".toRegex())[0].endsWith(".lottie")) {
            Logger.debug()
            val compositeHandler = this.delegate as CompositeHandler
            lottieFileType = FileType.ZIP
            b = if (cacheKey != null) {
                val file = compositeHandler.writeToCache(url, stream, lottieFileType)
                CompositionParser.fromZipStream(context, ZipInputStream(TestTagModifier.trackFile(file, FileInputStream(file))), url)
            } else {
                CompositionParser.fromZipStream(context, ZipInputStream(stream), null as String?)
            }
        } else if (ct.contains("application/gzip") || ct.contains("application/x-gzip") || url.split("\\?".toRegex())[0].endsWith(".tgs")) {
            Logger.debug()
            val compositeHandler2 = this.delegate as CompositeHandler
            lottieFileType = FileType.GZIP
            b = if (cacheKey != null) {
                val file2 = compositeHandler2.writeToCache(url, stream, lottieFileType)
                CompositionParser.fromJsonStream(GZIPInputStream(TestTagModifier.trackFile(file2, FileInputStream(file2))), url)
            } else {
                CompositionParser.fromJsonStream(GZIPInputStream(stream), null as String?)
            }
        } else {
            Logger.debug()
            lottieFileType = FileType.JSON
            val compositeHandler3 = this.delegate as CompositeHandler
            if (cacheKey != null) {
                val file3 = compositeHandler3.writeToCache(url, stream, lottieFileType)
                val absolutePath = file3.absolutePath
                b = CompositionParser.fromJsonStream(TestTagModifier.trackPath(FileInputStream(absolutePath), absolutePath), url)
            } else {
                b = CompositionParser.fromJsonStream(stream, null as String?)
            }
        }
        // Promote the temporary cache file once parsing succeeded
        if (cacheKey != null && b.value != null) {
            val compositeHandler4 = this.delegate as CompositeHandler
            // Rebuilds the cache file name from the URL and detected type; removing ".temp" from
            // its absolute path gives the final name.
            val cacheFileName = CompositeHandler.buildCacheFileName(url, lottieFileType, true)
            val file4 = File(compositeHandler4.cacheDirectory, cacheFileName)
            val path = file4.absolutePath.replace(".temp", "")
            val file5 = File(path)
            val renamed = file4.renameTo(file5)
            file5.toString()
            Logger.debug()
            // A failed rename is only logged: the parsed composition is still returned and the
            // file keeps its temporary name.
            if (!renamed) {
                Logger.warning("Unable to rename cache file " + file4.absolutePath + " to " + file5.absolutePath + ".")
            }
        }
        // When parsing yields no value the cache file is left unrenamed and the result is returned
        // as is.
        return b
    }

    companion object {
        /**
         * Reads dynamic range profiles only on API 33 and above; when present they are wrapped
         * with kind 7, otherwise the shared RangeProfiles.FALLBACK is returned, as it always is
         * below API 33.
         */
        @JvmStatic fun fromCameraCharacteristics(l: FetchContinuation): DelegatingAdapter {
            val i = Build.VERSION.SDK_INT
            var dynamicRangeProfiles: DynamicRangeProfiles? = null
            if (i >= 33) {
                dynamicRangeProfiles = l.get(
                    CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES
                ) as DynamicRangeProfiles?
            }

            return if (dynamicRangeProfiles != null) {
                // Profiles are non-null only when the API check above passed, so this state check
                // holds on this path.
                FragmentUtils.checkState("DynamicRangeProfiles can only be converted to DynamicRangesCompat on API 33 or higher.", i >= 33)
                DelegatingAdapter(ProfileWrapper(dynamicRangeProfiles), 7)
            } else {
                RangeProfiles.FALLBACK
            }
        }
    }
}
