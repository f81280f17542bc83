/*
 * Bundles many unrelated callbacks and adapters into one class: a constructor fixes an integer
 * type and stores a delegate, and most methods cast that delegate to the class they need. An
 * instance therefore works only for the methods that match the constructor used to build it. The
 * areas covered include install-referrer setup, binder requests, camera session failures, camera
 * device and quirk wrappers, barcode geometry, Bluetooth connection retries, future chaining, a
 * network file cache and JPEG packet building. For images, process routes by format to extractJpeg
 * or encodeYuvToJpeg and closes the source frame afterwards. The cache helpers share one directory
 * from networkCacheDir and build every file name through cacheFileName.
 */
package app.handler

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.params.StreamConfigurationMap
import android.media.Image
import android.os.Build
import android.os.Handler
import android.os.Parcel
import android.os.RemoteException
import android.util.Size
import android.widget.TextView
import androidx.camera.camera2.internal.compat.quirk.AeFpsRangeLegacyQuirk
import androidx.camera.camera2.internal.compat.quirk.CaptureSessionOnClosedNotCalledQuirk
import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk
import androidx.camera.core.internal.utils.ImageUtil.CodecFailedException
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import app.bluetooth.BleConnector
import app.bluetooth.BleGatt
import app.bluetooth.ClearOperationTask
import app.bluetooth.ConnectGattTask
import app.bluetooth.DisconnectCleanupTask
import app.bluetooth.DisconnectStatusTask
import app.bluetooth.GattTask
import app.bluetooth.NotifyDisconnectedState
import app.camera.config.ConfigDefaults
import app.camera.core.ConfigOption
import app.camera.core.OptionPrecedence
import app.camera.core.OptionsConfig
import app.camera.core.QuirkSet
import app.camera.core.ReadableOptions
import app.camera.device.CameraDeviceCompatApi23
import app.camera.device.CameraDeviceCompatApi24
import app.camera.device.CameraDeviceCompatApi28
import app.camera.exif.ExifData
import app.camera.image.FrameResource
import app.camera.image.ImageFrame
import app.camera.lifecycle.UseCounterHost
import app.camera.packet.ImagePacket
import app.camera.processing.JpegInput
import app.camera.quirks.DeviceQuirkRegistry
import app.camera.quirks.jpeg.JpegMetadataCorrector
import app.camera.session.OptionVisitor
import app.camera.session.SessionController
import app.camera.session.StateNames
import app.camera.session.StateOrdinals
import app.common.util.SdkUtils
import app.coroutines.CoroutineLauncher
import app.core.AppLog
import app.core.BarcodeData
import app.core.CameraLogger
import app.core.ErrorResultMapper
import app.core.YuvJpegEncoder
import app.dispatch.ActivityComponent
import app.dispatch.BaseDialogFragment
import app.dispatch.CancellationListener
import app.dispatch.ZenbeRixState
import app.dispatch.Image2
import app.dispatch.PaymentSelectionCallback
import app.dispatch.PendingTask
import app.dispatch.ResultCompleter
import app.dispatch.TaskCompletion
import app.error.ErrorInfo
import app.exif.ExifReader
import app.flow.state.StateFlowView
import app.flow.state.StateHolder
import app.flow.support.ValueContinuation
import app.futures.ChainedFuture
import app.futures.FutureResultCallback
import app.gms.client.ConnectionHandle
import app.gms.client.ParcelWriter
import app.gms.client.ResultBinderCallback
import app.gms.client.ServiceClient
import app.gms.client.ServiceProxy
import app.gms.model.ConnectionStatus
import app.gms.model.RequestPayload
import app.gms.remote.RemoteCallback
import app.gms.remote.RemoteCallbackProxy
import app.lottie.CacheDirProvider
import app.monitoring.TrackedStreams
import app.parking.flow.FlowOperators
import app.referrer.ReferrerClient
import app.referrer.api.ReferrerListener
import app.result.Failure
import app.result.Result2
import app.result.Success
import app.sdk.SdkContext
import app.sync.SyncCallBlock
import app.sync.SyncRepository
import app.tasks.TaskCombiner
import app.tasks.batch.BatchSource
import app.text.StringConcat
import app.text.widget.TextViewHelper
import app.textutil.StringUtils
import app.ui.holder.ServiceHolder
import app.work.DataSource
import geometry.GeometryProvider
import login.ui.ActivityHost
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import java.util.Objects
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger

class CompositeHandler :
    FutureResultCallback,
    InstallReferrerStateListener,
    ZenbeRixState,
    ActivityComponent,
    PaymentSelectionCallback,
    BaseDialogFragment,
    ReadableOptions,
    ActivityHost,
    CancellationListener,
    GeometryProvider,
    Image2 {

    // Selects which of the merged behaviours this instance performs.
    val type: Int
    /**
     * Holds the object this instance acts for; its class depends on the constructor used. Methods
     * read it with unchecked `as` casts, so calling a method that does not match the stored object
     * throws ClassCastException.
     */
    var delegate: Any? = null

    constructor(type: Int) {
        this.type = type
    }

    /**
     * The two Int arguments are never read; only the batch source is kept, under type 26.
     */
    constructor(source: BatchSource, unusedFirst: Int, unusedSecond: Int) {
        type = 26
        delegate = source
    }

    constructor(delegate: Any?, type: Int) {
        this.type = type
        this.delegate = delegate
    }

    /**
     * The host is not stored; the delegate is a fresh counter starting at 0.
     */
    constructor(host: UseCounterHost) {
        type = 3
        delegate = AtomicInteger(0)
    }

    /**
     * The listener argument is ignored. The client is stored because
     * onInstallReferrerSetupFinished casts the delegate to ReferrerClient.
     */
    constructor(client: ReferrerClient, listener: ReferrerListener) {
        type = 4
        delegate = client
    }

    /**
     * The quirk stored depends on type: 12 keeps the session-close quirk (null when absent), 22
     * wraps the whole set in a JpegMetadataCorrector, and any other type keeps field a of the
     * legacy FPS quirk, or null when that quirk is missing.
     */
    constructor(quirks: QuirkSet, type: Int) {
        this.type = type
        when (type) {
            12 -> delegate = quirks.get(CaptureSessionOnClosedNotCalledQuirk::class.java) as CaptureSessionOnClosedNotCalledQuirk?
            22 -> delegate = JpegMetadataCorrector(quirks)
            else -> {
                val quirk = quirks.get(AeFpsRangeLegacyQuirk::class.java) as AeFpsRangeLegacyQuirk?
                delegate = if (quirk == null) null else quirk.a
            }
        }
    }

    /**
     * Picks the device wrapper by API level, checking from highest to lowest so each device gets
     * the first match. For example, API 26 fails the 28 check and takes the 24 branch. Only the
     * API 28 branch null-checks the device and passes no handler adapter; the lower branches wrap
     * the handler in CallbackAdapter2 with 6.
     */
    constructor(device: CameraDevice, handler: Handler) {
        type = 5
        val sdkInt = Build.VERSION.SDK_INT
        delegate = if (sdkInt >= 28) {
            CameraDeviceCompatApi28(Objects.requireNonNull(device), null)
        } else if (sdkInt >= 24) {
            CameraDeviceCompatApi24(device, CallbackAdapter2(handler, 6))
        } else if (sdkInt >= 23) {
            CameraDeviceCompatApi23(device, CallbackAdapter2(handler, 6))
        } else {
            DataSource(device, CallbackAdapter2(handler, 6))
        }
    }

    /**
     * Reads the cropping quirk from the shared device registry, so the delegate is null on devices
     * without it.
     */
    constructor() {
        type = 13
        delegate = DeviceQuirkRegistry.QUIRKS.get(ExtraCroppingQuirk::class.java) as ExtraCroppingQuirk?
    }

    constructor(view: TextView) {
        type = 21
        delegate = TextViewHelper(view)
    }

    /**
     * Success needs no work here; only onFailure acts on the outcome.
     */
    override fun onSuccess(result: Any?) {}

    override fun retrieveOptionOrDefault(p0: ConfigOption, p1: Any?): Any? =
        ConfigDefaults.retrieveOptionOrDefault(this, p0, p1)

    /**
     * visitOptions reads through this getter, so option visiting needs an OptionsConfig delegate.
     * The other option methods hand `this` to ConfigDefaults.
     */
    override fun getConfig(): OptionsConfig = delegate as OptionsConfig

    /**
     * Handles the referrer setup result. Code 0 fetches the details and stores the referrer; code
     * 2 only marks the referrer as updated; any other code stores nothing. Every path except a
     * RemoteException then falls through to the teardown below.
     */
    override fun onInstallReferrerSetupFinished(p0: Int) {
        val delegate = this.delegate as ReferrerClient

        when (p0) {
            0 -> try {
                val installReferrerResponse: ReferrerDetails = delegate.fetchReferrerDetails()

                // The referrer is saved only when it is non-null and starts with one of the two
                // prefixes checked. The updated flag is written in both cases.
                val str: String? = installReferrerResponse.b()
                if (str != null && (StringUtils.startsWith(str, "fb", false) || StringUtils.startsWith(
                        str,
                        "facebook",
                        false
                    ))
                ) {
                    SdkContext.applicationContext().getSharedPreferences(
                        "com.facebook.sdk.appEventPreferences",
                        Context.MODE_PRIVATE
                    ).edit().putString("install_referrer", str).apply()
                }

                run {
                    SdkContext.applicationContext().getSharedPreferences(
                        "com.facebook.sdk.appEventPreferences",
                        Context.MODE_PRIVATE
                    ).edit().putBoolean("is_referrer_updated", true).apply()
                }
            } catch (e: RemoteException) {
                // Returning here skips the teardown, so the service stays bound after a failed
                // fetch.
                return
            }

            2 -> {
                SdkContext.applicationContext().getSharedPreferences(
                    "com.facebook.sdk.appEventPreferences",
                    Context.MODE_PRIVATE
                ).edit().putBoolean("is_referrer_updated", true).apply()
            }
        }

        // Sets the client state to 3, unbinds only when a connection exists, and clears the
        // connection so a later pass does not unbind it twice. Any exception is swallowed so
        // teardown cannot fail the callback.
        try {
            delegate.clientState = 3
            if (delegate.serviceConnection != null) {
                ServiceHolder.log("Unbinding from service.")
                delegate.context.unbindService(delegate.serviceConnection)
                delegate.serviceConnection = null
            }
            delegate.service = null
        } catch (e: Exception) {
        }
    }

    /**
     * Writes the payload, then the callback binder, then a null string, and sends the parcel with
     * code 63. Parcels are read in the order they were written, so this order must match what the
     * receiving side expects. The completion source is handed to ResultBinderCallback, whose
     * binder travels in the parcel.
     */
    override fun accept(client: Any?, completionSource: Any?) {
        val taskCompletion = completionSource as TaskCompletion
        val serviceClient = client as ServiceClient
        val payload = delegate as RequestPayload
        val service = serviceClient.q() as ServiceProxy
        val callback = ResultBinderCallback(0, taskCompletion)
        val parcel: Parcel = service.obtainParcel()
        ParcelWriter.writeParcelable(parcel, payload)
        parcel.writeStrongBinder(callback)
        parcel.writeString(null)
        service.send(parcel, 63)
    }

    /**
     * The status value is never read; only the handle held as the delegate is used.
     */
    override fun onStatus(p0: ConnectionStatus) {
        val handle = this.delegate as ConnectionHandle
        handle.callbacks.zzc()
    }

    override fun visitOptions(p0: OptionVisitor) = getConfig().visitOptions(p0)
    override fun listOptions(): Set<*> = ConfigDefaults.listOptions(this)
    override fun getActivity() = this.delegate as Activity
    override fun onInstallReferrerServiceDisconnected() {}
    override fun getOptionPriority(p0: ConfigOption): OptionPrecedence = ConfigDefaults.getOptionPriority(this, p0)
    override fun retrieveOptionWithPriority(p0: ConfigOption, p1: OptionPrecedence): Any? =
        ConfigDefaults.retrieveOptionWithPriority(this, p0, p1)

    /**
     * Type 2 treats the delegate as a capture session. Every other type closes the delegate as a
     * FrameResource.
     */
    override fun onFailure(p0: Throwable) {
        if (type == 2) {
            val session = delegate as SessionController
            // The opener is stopped and the state read under the session lock, so the state cannot
            // change between the check and finishClose.
            synchronized(session.lock) {
                session.sessionOpener.stop()
                val i3 = StateOrdinals.ordinalOf(session.state)
                // Only states with ordinals 3, 5 or 6 are closed. A CancellationException is left
                // alone, so cancelled opens do not log an error or force a close.
                if ((i3 == 3 || i3 == 5 || i3 == 6) && p0 !is CancellationException) {
                    CameraLogger.error("CaptureSession", "Opening session with fail ".plus(StateNames.nameOf(session.state)), p0)
                    session.finishClose()
                }
            }
        } else {
            (delegate as FrameResource).close()
        }
    }

    override fun rawValue(): String? = (delegate as BarcodeData).rawValue
    override fun format(): Int = (delegate as BarcodeData).format
    override fun cornerPoints(): Array<Point>? = (delegate as BarcodeData).cornerPoints
    /**
     * Returns null when there are no corner points. Otherwise it grows an inverted rectangle to
     * cover every point. For example, points (1,5) and (4,2) give Rect(1,2,4,5). An empty array
     * returns the untouched start value, left MAX_VALUE and right MIN_VALUE.
     */
    override fun boundingBox(): Rect? {
        val pointArr: Array<Point>? = (delegate as BarcodeData).cornerPoints
        if (pointArr == null) return null

        return pointArr.fold(Rect(Int.MAX_VALUE, Int.MAX_VALUE, Int.MIN_VALUE, Int.MIN_VALUE)) { acc, curr ->
            acc.apply {
                left = minOf(left, curr.x)
                top = minOf(top, curr.y)
                right = maxOf(right, curr.x)
                bottom = maxOf(bottom, curr.y)
            }
        }
    }

    override fun valueType(): Int = (delegate as BarcodeData).valueType

    /**
     * Drops the peripheral from the connecting and pending maps, then either retries once or gives
     * up.
     */
    fun onPeripheralConnectionFailed(peripheral: BleGatt, status: GattTask) {
        val peripheralConnector = this.delegate as BleConnector

        peripheralConnector.connectingPeripherals.remove(peripheral.address())
        peripheralConnector.pendingPeripherals.remove(peripheral.address())

        val connectionAttempts =
            peripheralConnector.connectionRetries[peripheral.address()] as Int? ?: 0
        // Only a first failure is retried, and only when the status is not an establishment
        // failure. The first failure has count 0, so it retries and stores 1. The second failure
        // sees 1, is not less than 1, and gives up.
        val shouldRetry =
            (connectionAttempts < 1
                    && status !== GattTask.CONNECTION_FAILED_ESTABLISHMENT)

        if (shouldRetry) {
            AppLog.info(
                BleConnector.TAG,
                "retrying connection to '%s' (%s)",
                peripheral.name(),
                peripheral.address()
            )
            val retryCount = connectionAttempts + 1

            peripheralConnector.connectionRetries[peripheral.address()] = retryCount
            peripheralConnector.connectingPeripherals[peripheral.address()] = peripheral

            // The reconnect is launched only when the connection state is 0. Otherwise only a
            // warning is logged, yet the method still returns with the peripheral back in
            // connectingPeripherals and its retry count raised.
            if (peripheral.connectionState == 0) {
                CoroutineLauncher.launch(peripheral.scope, null, 0, ConnectGattTask(peripheral, null), 3)
            } else {
                AppLog.warn(
                    BleGatt.TAG,
                    "peripheral '%s' not yet disconnected, will not connect",
                    peripheral.name()
                )
            }
            return
        }

        AppLog.info(
            BleConnector.TAG,
            "connection to '%s' (%s) failed",
            peripheral.name(),
            peripheral.address()
        )
        // When giving up, the retry count is cleared so a later connection starts again from 0.
        // Two tasks are then launched in the connector scope: one clears the operation, the other
        // announces the disconnected state.
        peripheralConnector.connectionRetries.remove(peripheral.address())

        val connectorDisconnected = this.delegate as BleConnector

        CoroutineLauncher.launch(
            connectorDisconnected.scope,
            null,
            0,
            ClearOperationTask(
                connectorDisconnected,
                peripheral,
                status,
                null
            ),
            3
        )

        CoroutineLauncher.launch(
            (this.delegate as BleConnector).scope,
            null,
            0,
            NotifyDisconnectedState(
                this.delegate as BleConnector,
                peripheral,
                null
            ),
            3
        )
    }

    /**
     * Clears the peripheral from all four tracking maps before launching anything, so the launched
     * tasks see a connector that no longer tracks it.
     */
    fun onPeripheralDisconnected(peripheral: BleGatt, status: GattTask) {
        val peripheralConnector = this.delegate as BleConnector
        peripheralConnector.connectedPeripherals.remove(peripheral.address())
        peripheralConnector.connectingPeripherals.remove(peripheral.address())
        peripheralConnector.pendingPeripherals.remove(peripheral.address())
        peripheralConnector.connectionRetries.remove(peripheral.address())

        val scopeInstance = peripheralConnector.scope

        // The status task and the cleanup task are both launched in the same connector scope, with
        // identical launch arguments.
        CoroutineLauncher.launch(
            scopeInstance,
            null,
            0,
            DisconnectStatusTask(peripheralConnector, peripheral, status, null),
            3
        )

        CoroutineLauncher.launch(
            scopeInstance,
            null,
            0,
            DisconnectCleanupTask(peripheralConnector, peripheral, null),
            3
        )
    }

    /**
     * The argument must be a List; the cast is unchecked and the combiner waits on all of its
     * entries.
     */
    override fun then(p0: Any?): PendingTask = TaskCombiner.whenAll(p0 as List<*>)

    override fun attachCompleter(result: ResultCompleter): Any {
        val chain = this.delegate as ChainedFuture

        // The check runs before the assignment, so it sees any completer set by an earlier call.
        // The returned string only labels the chain.
        SdkUtils.checkState("The result can only set once!", chain.completer == null)
        chain.completer = result

        return "FutureChain[$chain]"
    }

    fun getBuffer(): ByteBuffer = (delegate as Image.Plane).buffer

    /**
     * Looks for a finished file under the key, trying JSON, then ZIP, then GZIP, and returns the
     * first that exists. Temp names are not searched, so files still being written are never
     * returned. Returns null when none exists.
     */
    fun findCachedFile(str: String): File? {
        val context = networkCacheDir()
        var file = File(context, cacheFileName(str, CacheFileExtension.JSON, false))
        if (file.exists()) {
            return file
        }
        file = File(networkCacheDir(), cacheFileName(str, CacheFileExtension.ZIP, false))
        if (file.exists()) {
            return file
        }
        file = File(networkCacheDir(), cacheFileName(str, CacheFileExtension.GZIP, false))
        return if (file.exists()) {
            file
        } else null
    }

    /**
     * Format 34 is queried by the SurfaceTexture class instead of by number; every other format is
     * passed through unchanged.
     */
    fun getOutputSizes(format: Int): Array<Size>? {
        val map = delegate as StreamConfigurationMap
        return if (format == 34) map.getOutputSizes(SurfaceTexture::class.java) else map.getOutputSizes(format)
    }

    override fun retrieveOption(p0: ConfigOption): Any? = ConfigDefaults.retrieveOption(this, p0)

    fun getPixelStride(): Int = (delegate as Image.Plane).pixelStride

    fun getRowStride(): Int = (delegate as Image.Plane).rowStride

    /**
     * Runs the sync block through the repository runner and rewraps the result. A success keeps
     * its value; a failure's error is cast to ErrorInfo and converted by ErrorResultMapper.
     */
    suspend fun fetch(): Result2 {
        val repository = delegate as SyncRepository
        val response = repository.runner.execute(SyncCallBlock(repository, null, 3)) as Result2
        return when (response) {
            is Success -> Success(response.value)
            is Failure -> ErrorResultMapper.map(response.error as ErrorInfo)
        }
    }

    /**
     * Called on every lookup and write. A plain file sitting at the directory path is deleted
     * first, because mkdirs cannot create a directory where a file exists. The result of mkdirs is
     * not checked.
     */
    fun networkCacheDir(): File {
        val provider = this.delegate as CacheDirProvider

        val file = File(provider.context.getCacheDir(), "lottie_network_cache")
        if (file.isFile) {
            file.delete()
        }
        if (!file.exists()) {
            file.mkdirs()
        }
        return file
    }

    /**
     * Copies the first plane's bytes into a packet, keeping the format passed in as p1. When the
     * device has the incorrect-metadata quirk, leading bytes before a valid image start may be cut
     * away.
     */
    fun extractJpeg(p0: JpegInput, p1: Int): ImagePacket = p0.packet.let { image1 ->
        val imageProxy1 = image1.data as ImageFrame
        val quirk = (this.delegate as JpegMetadataCorrector).quirk as IncorrectJpegMetadataQuirk?
        var start = 0
        var bytes: ByteArray
        if (quirk != null) {
            val buffer = imageProxy1.planes()[0].getBuffer()
            val capacity = buffer.capacity()
            bytes = ByteArray(capacity)
            (buffer as Buffer).rewind()
            buffer.get(bytes)
            // Walk the JPEG segments up to the start of scan; if the markers break off,
            // look for the start-of-image marker and drop everything before it.
            var searchIndex = 2
            var markerIndex = 2
            while (true) {
                // A segment header needs four bytes: the marker, its type and a two-byte
                // big-endian length. The length counts itself but not the marker, so 2 is added.
                // For example, a marker at 2 with length bytes 0x00 0x10 moves the next check to
                // 2+16+2=20.
                if (markerIndex + 4 <= capacity && bytes[markerIndex] == (-1).toByte()) {
                    if (bytes[markerIndex + 1] != (-38).toByte()) {
                        markerIndex += (((bytes[markerIndex + 2].toInt() and 0xff) shl 8) or
                                (bytes[markerIndex + 3].toInt() and 0xff)) + 2
                        continue
                    }
                } else {
                    // The search starts at index 2, so an image-start marker at index 0 is never
                    // matched here.
                    while (true) {
                        val next = searchIndex + 1
                        if (next > capacity) {
                            start = -1
                            break
                        }
                        if (bytes[searchIndex] == (-1).toByte() && bytes[next] == (-40).toByte()) {
                            start = searchIndex
                            break
                        }
                        searchIndex = next
                    }
                    // With no marker found, the outer loop ends and the full buffer copy is kept
                    // unchanged.
                    if (start == -1) {
                        break
                    }
                }
                // Reached with start 0 when the scan marker was found cleanly, or with the found
                // offset otherwise. The copy runs to the buffer limit, not its capacity.
                bytes = Arrays.copyOfRange(bytes, start, buffer.limit())
                break
            }
        } else {
            val buffer = imageProxy1.planes()[0].getBuffer()
            bytes = ByteArray(buffer.capacity())
            (buffer as Buffer).rewind()
            buffer.get(bytes)
        }

        // The packet must carry EXIF; a missing one fails here before any packet is built.
        val exif = Objects.requireNonNull(image1.exif)
        ImagePacket(
            bytes,
            exif,
            p1,
            image1.size,
            image1.cropRect,
            image1.rotationDegrees,
            image1.transform,
            image1.captureResult
        )
    }

    /**
     * The file name uses the temp form, so the data lands beside finished files but under a
     * different name.
     */
    @Throws(IOException::class)
    fun writeTempFile(str: String, inputStream: InputStream, extension: CacheFileExtension): File {
        val file = File(
            networkCacheDir(),
            cacheFileName(str, extension, true)
        )
        try {
            // Copies in 1024-byte chunks until read returns -1, then flushes. use closes the
            // output, and the finally block closes the input even when a read or write fails.
            TrackedStreams.wrap(FileOutputStream(file), file).use { output ->
                val bArr = ByteArray(1024)
                while (true) {
                    val read: Int = inputStream.read(bArr)
                    if (read == -1) {
                        break
                    }
                    output.write(bArr, 0, read)
                }
                output.flush()
            }
        } finally {
            inputStream.close()
        }
        return file
    }

    override fun getPriorities(p0: ConfigOption): Set<*> = ConfigDefaults.getPriorities(this, p0)

    /**
     * Wraps the holder's state in a view with 0 and returns its first value through the
     * continuation.
     */
    override fun firstValue(p0: ValueContinuation): Any? =
        FlowOperators.first(StateFlowView((delegate as StateHolder).state, 0), p0)

    override fun startActivityForResult(p0: Intent, p1: Int) =
        (this.delegate as Activity).startActivityForResult(p0, p1)

    /**
     * Sends transaction code 2 with flags 1 and no reply parcel. The parcel is recycled even when
     * transact throws. A RemoteException is swallowed, but a delegate that is not a
     * RemoteCallbackProxy still fails the cast.
     */
    override fun onCanceled() {
        val manager = this.delegate as RemoteCallback
        try {
            val proxy: RemoteCallbackProxy = manager as RemoteCallbackProxy
            val parcel: Parcel = proxy.obtainParcel()

            try {
                proxy.remote.transact(2, parcel, null, 1)
            } finally {
                parcel.recycle()
            }
        } catch (e: RemoteException) {
            return
        }
    }

    override fun containsOption(p0: ConfigOption): Boolean = ConfigDefaults.containsOption(this, p0)

    /**
     * Formats 256 and 4101 are copied as JPEG data, and 35 is encoded from YUV. The finally block
     * closes the frame after either path and also on an unexpected format, so both paths must
     * finish reading the frame before returning.
     */
    @Throws(Exception::class)
    fun process(p0: JpegInput): ImagePacket = p0.packet.let { image1 ->
        try {
            when (image1.format) {
                256, 4101 -> extractJpeg(p0, image1.format)
                35 -> encodeYuvToJpeg(p0)
                else -> throw IllegalArgumentException("Unexpected format: ${image1.format}")
            }
        } finally {
            (image1.data as ImageFrame).close()
        }
    }

    companion object {
        @JvmStatic
        fun cacheFileName(str: String, extension: CacheFileExtension, z: Boolean): String {
            var suffix = extension.extension
            if (z) {
                suffix = ".temp" + suffix
            }
            var filename = str.replace(Regex("\\W+"), "")
            val limit = 242 - suffix.length
            if (filename.length > limit) {
                val digest: MessageDigest
                try {
                    digest = MessageDigest.getInstance("MD5")
                } catch (e: NoSuchAlgorithmException) {
                    // Without MD5, the key is cut to the limit instead, so the name still fits.
                    filename = filename.substring(0, limit)
                    return StringConcat.concat("lottie_cache_", filename, suffix)
                }
                val hash = digest.digest(filename.toByteArray())
                val builder = StringBuilder()
                for (b in hash) {
                    // Each of the 16 digest bytes is written as two lowercase hex digits, negative
                    // bytes included.
                    builder.append(String.format("%02x", b))
                }
                filename = builder.toString()
            }
            return StringConcat.concat("lottie_cache_", filename, suffix)
        }

        @JvmStatic
        @Throws(ImageCaptureException::class)
        fun encodeYuvToJpeg(input: JpegInput): ImagePacket {
            val image = input.packet
            val imageProxy = image.data as ImageFrame
            val size = image.cropRect

            val encodedImage: ByteArray = try {
                YuvJpegEncoder.encode(
                    imageProxy,
                    size,
                    input.quality,
                    image.rotationDegrees
                )
            } catch (e: CodecFailedException) {
                throw ImageCaptureException("Failed to encode the image to JPEG.", e)
            }

            // Extract metadata (EXIF) from encoded image.
            val exif1: ExifData = try {
                // EXIF is read back from the freshly encoded bytes, not copied from the source
                // frame.
                val inputStream: InputStream = ByteArrayInputStream(encodedImage)
                ExifData(ExifReader(inputStream))
            } catch (e2: IOException) {
                throw ImageCaptureException("Failed to extract Exif from YUV-generated JPEG", e2)
            }

            // The output is already cropped, so its size is the crop size and its crop rect starts
            // at the origin. For example, a crop of (100,50,740,530) gives a 640x480 size,
            // Rect(0,0,640,480), and a transform shifted by (-100,-50).
            return ImagePacket(
                encodedImage,
                exif1,
                256, // ImageFormat.JPEG
                Size(size.width(), size.height()),
                Rect(0, 0, size.width(), size.height()),
                image.rotationDegrees,
                Matrix(image.transform).apply {
                    // The output is cropped, so shift the transform by the crop offset.
                    postTranslate(
                        -size.left.toFloat(),
                        -size.top.toFloat()
                    )
                },
                image.captureResult
            )
        }
    }
}
