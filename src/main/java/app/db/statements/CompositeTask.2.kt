/*
 * Gathers several unrelated helpers in one class: a cross-process file lock, a JSON writer with
 * reflective serialization, JSON name options, an HTTP callback adapter, a Sentry debug-meta
 * loader, a Compose layout-node bounds reader and depth-sorted set, a Remote Config realtime
 * starter and rollouts builder, a messenger wrapper, lazy bytes and a few app actions. Each
 * constructor or factory sets kind and fills first and second with that role's state. Each method
 * casts those two fields to the types its role needs, so calling it on an instance built for
 * another role fails at the cast.
 */
package app.db.statements

// Members that the shrinker merged into CompositeTask from libraries (OkHttp/Retrofit call callback,
// Sentry's JSON writer, stack and debug-meta loader, Compose's depth-sorted node set, Moshi's JSON
// options, Firebase installations' lock, Firebase Remote Config rollouts, GMS messenger). Nothing in
// the app calls them; the libraries hold the real ones. Also the app members that nothing calls and
// whose helpers no file declares (the platform use-case run, the approval notification, the ticket
// navigation). This file stays out of the build.

import adapters.ReflectionSerializer
import android.animation.Animator
import android.animation.AnimatorSet
import android.content.Context
import android.content.res.AssetManager
import android.os.IBinder
import android.os.Messenger
import android.os.RemoteException
import android.view.animation.Animation
import api.ApiCall
import api.ApiResponse
import api.FatalErrors
import api.ResponseCallback
import bytes.Buffer
import bytes.ByteString
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException
import com.selvinor.SelvinorApplication
import common.StateErrors
import configs.ConfigCacheClient
import configs.ConfigContainer
import configs.ConfigFetchHandler
import configs.ConfigMetadataClient
import configs.ConfigRealtimeHttpClient
import coordinates.LayoutBounds
import core.CoreApp
import delegates.SharedDelegate
import geometry.Rect
import holders.ValueHolder
import http.HttpCall
import http.HttpCallback
import http.HttpResponse
import iid.MessengerCompat
import installations.InstallationsApi
import io.sentry.B1_2
import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.internal.debugmeta.IDebugMetaLoader
import io.sentry.v0_2
import io.sentry.vendor.gson.stream.JsonWriter
import java.io.BufferedInputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.RandomAccessFile
import java.io.Writer
import java.lang.reflect.AccessibleObject
import java.lang.reflect.Field
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.Arrays
import java.util.Collections
import java.util.Objects
import java.util.Properties
import java.util.concurrent.Callable
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ScheduledExecutorService
import jsontext.JsonUtf8Writer
import mapping.Moshi
import node.LayoutDelegate
import node.LayoutNode
import node.NodeComparator
import node.NodeLambdas
import node.NodeSet
import org.json.JSONException
import registry.Registry
import rollouts.RolloutAssignment
import rollouts.RolloutsState
import selection.ByteOptions
import sentryutil.NullChecks
import adapters.JsonAdapterFactory
import approval.ApprovalData
import blocks.RequestBlock
import com.selvinor.wuzz_notification.GarnoVelNotificationResponse
import common.ApprovalIntents
import common.ApprovalMapper
import app.core.ErrorResultMapper
import errors.AppError
import errors.UnavailableError
import mappingutil.JsonUtil
import navigation.AppNavigation
import network.RequestExecutor
import notifications.NotificationOptions
import notify.NotificationHelper
import push.PushMessage
import results.ApiResult
import app.result.Failure
import app.result.Success
import usecase.PlatformUseCase
import usecase.UseCaseBlock

/**
 * Holds one of several small helpers; [kind] selects which one, [first] and [second] hold its state.
 */
class CompositeTask : HttpCallback, v0_2, IDebugMetaLoader {

    companion object {

        /**
         * Opens or creates generatefid.lock in the app's files directory and blocks in lock()
         * until it holds an exclusive lock on the file. It returns a kind-10 instance holding the
         * channel and the lock, which releaseAndClose frees.
         */
        @JvmStatic
        fun acquire(context: Context): CompositeTask? {
            var channel: FileChannel? = null
            var lock: FileLock? = null
            try {
                val file = File(context.filesDir, "generatefid.lock")
                channel = RandomAccessFile(file, "rw").channel
                lock = channel.lock()
                return CompositeTask(10, channel, lock)
            } catch (e: Throwable) {
                // Only IOException, Error and OverlappingFileLockException are logged and turned
                // into null; any other throwable propagates.
                if (e !is IOException && e !is Error && e !is OverlappingFileLockException) {
                    throw e
                }
                LogUtils.error("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e)
                // The lock is null when opening the channel succeeded but locking failed, so each
                // resource is freed only if it was obtained.
                if (lock != null) {
                    try {
                        lock.release()
                    } catch (ignored: IOException) {
                    }
                }
                if (channel != null) {
                    try {
                        channel.close()
                    } catch (ignored: IOException) {
                    }
                }
                return null
            }
        }

        /** Encodes each name as a quoted JSON string so it can be matched byte-wise. */
        @JvmStatic
        fun options(vararg strings: String): CompositeTask {
            // For each name, writes a quote byte, the name with its escapes, and a closing quote
            // byte into one reused buffer, then cuts the result out as a ByteString.
            try {
                val byteStrings = arrayOfNulls<ByteString>(strings.size)
                val buffer = Buffer()
                for (i in strings.indices) {
                    val s = strings[i]
                    // Characters below 0x80 are escaped by a table indexed by their code; a null
                    // entry means the character is copied as it is.
                    val replacements = JsonUtf8Writer.REPLACEMENT_CHARS
                    buffer.writeByte(34)
                    val length = s.length
                    var last = 0
                    for (index in 0 until length) {
                        val ch = s[index]
                        val replacement: String
                        if (ch < '\u0080') {
                            replacement = replacements[ch.code] ?: continue
                        } else if (ch == '\u2028') {
                            replacement = "\\u2028"
                        } else {
                            if (ch != '\u2029') {
                                continue
                            }
                            replacement = "\\u2029"
                        }
                        // Copies the run of plain characters since the last escape before writing
                        // the replacement, so runs are copied in one piece.
                        if (last < index) {
                            buffer.writeUtf8(last, index, s)
                        }
                        buffer.writeUtf8(replacement)
                        last = index + 1
                    }
                    if (last < length) {
                        buffer.writeUtf8(last, length, s)
                    }
                    buffer.writeByte(34)
                    // Drops the byte written first, so each stored ByteString holds the escaped
                    // name and its closing byte but no opening one.
                    buffer.readByte()
                    byteStrings[i] = buffer.readByteString(buffer.size)
                }
                // The names are copied, so later writes to the caller's array leave this instance
                // unchanged.
                val names = strings.clone()
                return CompositeTask(13, names, ByteOptions.of(byteStrings))
            } catch (e: IOException) {
                // An IOException here is rethrown as an AssertionError.
                throw AssertionError(e)
            }
        }
    }

    /**
     * Both add and remove require an attached node and throw an IllegalStateException otherwise.
     * This returns the NodeSet's own result, false when the node was absent.
     */
    fun remove(node: LayoutNode): Boolean {
        if (!node.isAttached) {
            StateErrors.throwIllegalState("DepthSortedSet.remove called on an unattached node")
        }
        return (second as NodeSet).remove(node)
    }

    @Throws(IOException::class)
    fun value(value: Double): CompositeTask {
        val writer = first as JsonWriter
        writer.writeDeferredName()
        if (value.isNaN() || value.isInfinite()) {
            throw IllegalArgumentException("Numeric values must be finite, but was $value")
        }
        writer.beforeValue()
        writer.out.append(value.toString())
        return this
    }

    @Throws(IOException::class)
    fun value(value: Long): CompositeTask {
        val writer = first as JsonWriter
        writer.writeDeferredName()
        writer.beforeValue()
        writer.out.write(value.toString())
        return this
    }

    @Throws(IOException::class)
    fun value(logger: ILogger, obj: Any?): CompositeTask {
        (second as SharedDelegate).serialize(this, logger, obj)
        return this
    }

    @Throws(IOException::class)
    fun boxedValue(value: Boolean?): CompositeTask {
        val writer = first as JsonWriter
        if (value == null) {
            writer.nullValue()
        } else {
            writer.writeDeferredName()
            writer.beforeValue()
            val s = if (value) "true" else "false"
            writer.out.write(s)
        }
        return this
    }

    @Throws(IOException::class)
    fun value(number: Number?): CompositeTask {
        val writer = first as JsonWriter
        if (number == null) {
            writer.nullValue()
        } else {
            writer.writeDeferredName()
            val s = number.toString()
            if (s.equals("-Infinity") || s.equals("Infinity") || s.equals("NaN")) {
                throw IllegalArgumentException("Numeric values must be finite, but was $number")
            }
            writer.beforeValue()
            writer.out.append(s)
        }
        return this
    }

    @Throws(IOException::class)
    fun value(value: String?): CompositeTask {
        val writer = first as JsonWriter
        if (value == null) {
            writer.nullValue()
        } else {
            writer.writeDeferredName()
            writer.beforeValue()
            // writer.string writes the quoted, escaped text, unlike the number and boolean
            // methods, which write raw text.
            writer.string(value)
        }
        return this
    }

    @Throws(IOException::class)
    fun value(value: Boolean): CompositeTask {
        val writer = first as JsonWriter
        writer.writeDeferredName()
        writer.beforeValue()
        val s = if (value) "true" else "false"
        writer.out.write(s)
        return this
    }

    /**
     * Forwards the transport failure to the ResponseCallback together with the ApiCall kept in
     * second. A throwable from the callback is rethrown only if throwIfFatal treats it as fatal;
     * otherwise it is printed.
     */
    override fun onFailure(call: HttpCall, e: IOException) {
        try {
            (first as ResponseCallback).onFailure(second as ApiCall, e)
        } catch (t: Throwable) {
            FatalErrors.throwIfFatal(t)
            t.printStackTrace()
        }
    }

    /**
     * Reads sentry-debug-meta.properties from the application's assets into a one-element list. A
     * missing file logs at INFO, other read errors and malformed content log at ERROR, and in
     * those cases the result is null.
     */
    override fun loadDebugMeta(): List<Properties>? {
        val logger = second as ILogger
        val assets: AssetManager = (first as SelvinorApplication).assets
        try {
            BufferedInputStream(assets.open("sentry-debug-meta.properties")).use { stream ->
                val properties = Properties()
                properties.load(stream)
                return Collections.singletonList(properties)
            }
        } catch (e: FileNotFoundException) {
            logger.log(SentryLevel.INFO, e, "%s file was not found.", "sentry-debug-meta.properties")
        } catch (e: IOException) {
            logger.log(SentryLevel.ERROR, "Error getting Proguard UUIDs.", e)
        } catch (e: RuntimeException) {
            logger.log(SentryLevel.ERROR, e, "%s file is malformed.", "sentry-debug-meta.properties")
        }
        return null
    }

    /**
     * A response that fails to parse goes to the callback's onFailure and returns, so onResponse
     * is reached only with a parsed ApiResponse.
     */
    override fun onResponse(call: HttpCall, response: HttpResponse) {
        val callback = first as ResponseCallback
        val apiCall = second as ApiCall
        val parsed: ApiResponse
        try {
            parsed = apiCall.parseResponse(response)
        } catch (e: Throwable) {
            FatalErrors.throwIfFatal(e)
            try {
                callback.onFailure(apiCall, e)
            } catch (t: Throwable) {
                FatalErrors.throwIfFatal(t)
                t.printStackTrace()
            }
            return
        }
        try {
            callback.onResponse(apiCall, parsed)
        } catch (e: Throwable) {
            FatalErrors.throwIfFatal(e)
            e.printStackTrace()
        }
    }

    fun add(node: LayoutNode) {
        if (!node.isAttached) {
            StateErrors.throwIllegalState("DepthSortedSet.add called on an unattached node")
        }
        (second as NodeSet).add(node)
    }

    @Throws(IOException::class)
    fun beginObject(): CompositeTask {
        val writer = first as JsonWriter
        writer.writeDeferredName()
        writer.beforeValue()
        val size = writer.stackSize
        val stack = writer.stack
        // A full stack doubles in size, for example from 32 to 64 entries, before the push.
        if (size == stack.size) {
            writer.stack = Arrays.copyOf(stack, size * 2)
        }
        writer.stack[writer.stackSize++] = 3
        writer.out.write(123)
        return this
    }

    /**
     * The listener set is shared with the ConfigRealtimeHttpClient from the kind-26 constructor.
     * With no listeners, no connection is started; otherwise one starts with delay 0.
     */
    @Synchronized
    fun startRealtimeIfNeeded() {
        if (!(first as LinkedHashSet<*>).isEmpty()) {
            (second as ConfigRealtimeHttpClient).startHttpConnection(0L)
        }
    }

    @Throws(IOException::class)
    fun endObject(): CompositeTask {
        (first as JsonWriter).close(3, 5, '}')
        return this
    }

    /**
     * Builds one RolloutAssignment per entry of the rollout metadata, keyed by the entry's first
     * affected parameter key. Any JSONException aborts the whole build as a
     * FirebaseRemoteConfigClientException.
     */
    fun getActiveRolloutsState(configContainer: ConfigContainer): RolloutsState {
        val rolloutMetadata = configContainer.rolloutMetadata
        val templateVersion = configContainer.templateVersion
        val assignments = HashSet<RolloutAssignment>()
        var i = 0
        while (i < rolloutMetadata.length()) {
            try {
                val rollout = rolloutMetadata.getJSONObject(i)
                val rolloutId = rollout.getString("rolloutId")
                val affectedKeys = rollout.getJSONArray("affectedParameterKeys")
                if (affectedKeys.length() > 1) {
                    LogUtils.warn("FirebaseRemoteConfig",
                        String.format("Rollout has multiple affected parameter keys.Only the first key will be included in RolloutsState. rolloutId: %s, affectedParameterKeys: %s",
                            rolloutId, affectedKeys))
                }
                val parameterKey = affectedKeys.optString(0, "")
                // Both caches are read again for each rollout, through their blocking get.
                val activeConfigs = (first as ConfigCacheClient).getBlocking()
                var defaultValue: String? = null
                var parameterValue: String?
                if (activeConfigs != null) {
                    parameterValue = try {
                        activeConfigs.configs.getString(parameterKey)
                    } catch (e: JSONException) {
                        null
                    }
                } else {
                    parameterValue = null
                }
                // The value comes from the active configs in first, then from the defaults in
                // second, else "". For example, key k missing from the active configs but set to x
                // in the defaults gives x; missing from both gives "".
                if (parameterValue == null) {
                    val defaultConfigs = (second as ConfigCacheClient).getBlocking()
                    if (defaultConfigs != null) {
                        try {
                            defaultValue = defaultConfigs.configs.getString(parameterKey)
                        } catch (e: JSONException) {
                        }
                    }
                    if (defaultValue != null) {
                        parameterValue = defaultValue
                    } else {
                        parameterValue = ""
                    }
                }
                val builder = RolloutAssignment.builder()
                builder.setRolloutId(rolloutId)
                builder.setVariantId(rollout.getString("variantId"))
                builder.setParameterKey(parameterKey)
                builder.setParameterValue(parameterValue)
                builder.setTemplateVersion(templateVersion)
                assignments.add(builder.build())
                i++
            } catch (e: JSONException) {
                throw FirebaseRemoteConfigClientException("Exception parsing rollouts metadata to create RolloutsState.",
                    e)
            }
        }
        return RolloutsState(assignments)
    }

    @Throws(Exception::class)
    fun getBytes(): ByteArray {
        if (first as ByteArray? == null) {
            val callable = second as Callable<*>?
            if (callable != null) {
                first = callable.call() as ByteArray?
            }
        }
        val bytes = first as ByteArray?
        return bytes ?: ByteArray(0)
    }

    /**
     * Reads the node's layoutDelegate through the Field found by the ILogger constructor. It
     * returns null when that field was not found, or logs a warning and returns null when reading
     * it or computing the bounds throws.
     */
    fun getBoundsInWindow(node: LayoutNode): Rect? {
        val field = second as Field?
        if (field != null) {
            try {
                val coordinator = (field.get(node) as LayoutDelegate).outerCoordinator
                return LayoutBounds.boundsInWindow(coordinator)
            } catch (e: Exception) {
                val level = SentryLevel.WARNING
                (first as ILogger).log(level, "Could not fetch position for LayoutNode", e)
                return null
            }
        }
        return null
    }

    /**
     * Only stores the name; the next value or beginObject writes it through writeDeferredName. It
     * throws on a null name, on a name already pending, and once the writer is closed (stack size
     * 0).
     */
    fun name(name: String?): CompositeTask {
        val writer = first as JsonWriter
        if (name == null) {
            throw NullPointerException("name == null")
        }
        if (writer.deferredName != null) {
            throw IllegalStateException()
        }
        if (writer.stackSize == 0) {
            throw IllegalStateException("JsonWriter is closed.")
        }
        writer.deferredName = name
        return this
    }

    /**
     * Returns the head of the deque without removing it, or null when the deque is empty; the
     * kind-19 constructor pushes the root item.
     */
    fun peek(): B1_2? {
        return (first as LinkedBlockingDeque<B1_2>).peek()
    }

    override fun toString(): String {
        return when (kind) {
            28 -> (second as NodeSet).toString()
            else -> super.toString()
        }
    }

    /**
     * Releases the lock before closing the channel; an IOException is logged, not thrown.
     */
    fun releaseAndClose() {
        try {
            (second as FileLock).release()
            (first as FileChannel).close()
        } catch (e: IOException) {
            LogUtils.error("CrossProcessLock", "encountered error while releasing, ignoring", e)
        }
    }

    /**
     * A binder whose descriptor is android.os.IMessenger is wrapped as a Messenger in first, and a
     * compat messenger is wrapped in second; exactly one of the two is set. Any other descriptor
     * is logged and throws RemoteException.
     */
    @Throws(RemoteException::class)
    constructor(binder: IBinder) {
        kind = 14
        val interfaceDescriptor = binder.interfaceDescriptor
        if (Objects.equals(interfaceDescriptor, "android.os.IMessenger")) {
            first = Messenger(binder)
            second = null
        } else {
            if (!Objects.equals(interfaceDescriptor, "com.google.android.gms.iid.IMessengerCompat")) {
                LogUtils.warn("MessengerIpcClient",
                    "Invalid interface descriptor: $interfaceDescriptor")
                throw RemoteException()
            }
            second = MessengerCompat(binder)
            first = null
        }
    }

    /**
     * The reflection serializer gets an empty visiting set and the maxDepth limit, and is handed
     * to the delegate that value(logger, obj) uses.
     */
    constructor(writer: Writer, maxDepth: Int) {
        kind = 16
        first = JsonWriter(writer)
        val serializer = SharedDelegate()
        val reflectionSerializer = ReflectionSerializer()
        reflectionSerializer.visiting = HashSet()
        reflectionSerializer.maxDepth = maxDepth
        serializer.reflectionSerializer = reflectionSerializer
        second = serializer
    }

    /**
     * second stays null when LayoutNode has no layoutDelegate field, which makes getBoundsInWindow
     * return null.
     */
    constructor(logger: ILogger) {
        kind = 21
        second = null
        first = logger
        try {
            val declaredField: AccessibleObject = LayoutNode::class.java.getDeclaredField("layoutDelegate")
            second = declaredField
            declaredField.isAccessible = true
        } catch (e: Exception) {
            logger.log(SentryLevel.WARNING, "Could not find LayoutNode.layoutDelegate field")
        }
    }

    /**
     * The logger must be non-null; the root item starts the deque, so peek sees it first.
     */
    constructor(logger: ILogger, rootItem: B1_2) {
        kind = 19
        val deque = LinkedBlockingDeque<B1_2>()
        first = deque
        NullChecks.requireNonNull(logger, "logger is required")
        second = logger
        deque.push(rootItem)
    }

    /**
     * The same listener set is given to the realtime client and kept in first, so
     * startRealtimeIfNeeded sees the listeners the client holds.
     */
    constructor(app: CoreApp, installations: InstallationsApi, fetchHandler: ConfigFetchHandler,
                activatedCache: ConfigCacheClient, context: Context, namespace: String,
                metadataClient: ConfigMetadataClient, executor: ScheduledExecutorService) {
        kind = 26
        val listeners = LinkedHashSet<Any>()
        first = listeners
        second = ConfigRealtimeHttpClient(app, installations, fetchHandler, activatedCache, context, namespace,
            listeners, metadataClient, executor)
    }

    /**
     * Kind 28 gets a lazy depth map without thread-safety and a NodeSet ordered by a
     * NodeComparator; toString prints that set. Any other kind gets a ValueHolder(4) and a
     * Registry.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            28 -> {
                first = lazy(LazyThreadSafetyMode.NONE, NodeLambdas.DEPTH_MAP)
                val comparator = NodeComparator(1)
                second = NodeSet(comparator)
            }
            else -> {
                first = ValueHolder(4)
                second = Registry()
            }
        }
    }

    /**
     * Both kind-12 constructors fill exactly one field: the Animation in first, or here the
     * Animator wrapped in a new AnimatorSet in second.
     */
    constructor(animation: Animation) {
        kind = 12
        first = animation
        second = null
    }

    constructor(animator: Animator) {
        kind = 12
        first = null
        val set = AnimatorSet()
        second = set
        set.play(animator)
    }

    /**
     * Leaves first unset until getBytes fills it from the callable.
     */
    constructor(callable: Callable<*>) {
        kind = 18
        second = callable
    }

    /**
     * Throws when second was never set.
     */
    fun getTicketV2Navigation(): AppNavigation {
        val navigation = second as AppNavigation?
        if (navigation == null) {
            throw UninitializedPropertyAccessException("lateinit property ticketV2Navigation has not been initialized")
        }
        return navigation
    }

    suspend fun run(): Any? {
        when (kind) {
            // Kind 6 runs the platform use case through its executor and saves the token status:
            // the returned Boolean on success, false on failure.
            6 -> {
                val useCase = first as PlatformUseCase
                val block = UseCaseBlock(useCase, null, 9)
                val result = useCase.executor.execute(block) as ApiResult
                when (result) {
                    is Success -> {
                        val platformRepository = second as CompositeTask
                        val enabled = result.data as Boolean
                        platformRepository.saveFirebaseTokenStatus(enabled)
                    }
                    is Failure -> {
                        val platformRepository = second as CompositeTask
                        platformRepository.saveFirebaseTokenStatus(false)
                    }
                }
                return Unit
            }
            else -> {
                // When the delegate in second disallows the call, this returns
                // Failure(UnavailableError) and makes no request.
                if (!(second as SharedDelegate).isAllowed()) {
                    return Failure(UnavailableError)
                }
                val repository = first as CompositeTask
                val block = RequestBlock(repository, null, 4)
                // first is another CompositeTask whose second must be a RequestExecutor.
                val result = (repository.second as RequestExecutor).execute(block) as ApiResult
                return when (result) {
                    is Success -> Mappers.mapSuccess(result)
                    is Failure -> ErrorResultMapper.map(result.error as AppError)
                }
            }
        }
    }

    /**
     * Does nothing when the message has no payload or the payload parses to null. Otherwise the
     * approval data gets the flag and the message ID, the approval screen is started, and a
     * notification with primary and secondary actions is shown.
     */
    fun showApprovalNotification(message: PushMessage, flag: Boolean) {
        val payload = message.payload
        val approvalData: ApprovalData?
        if (payload != null) {
            val response = Moshi(JsonAdapterFactory(1))
                .adapter<GarnoVelNotificationResponse>(GarnoVelNotificationResponse::class.java, JsonUtil.NO_ANNOTATIONS, null)
                .serializeNulls()
                .fromJson(payload)
            if (response != null) {
                approvalData = ApprovalMapper.toApprovalData(response)
                approvalData.flag = flag
                approvalData.messageId = message.messageId
            } else {
                approvalData = null
            }
        } else {
            approvalData = null
        }
        if (approvalData != null) {
            // Each of these checks throws when second is null, before the matching intent is
            // built.
            if (second == null) {
                throw UninitializedPropertyAccessException("lateinit property garnoVelNotificationNavigation has not been initialized")
            }
            val context = first as Context
            val intent = ApprovalIntents.createIntent(context, approvalData)
            // The activity starts before the notification is posted.
            context.startActivity(intent)
            val primaryLabel = context.getString(2131952317)
            if (second == null) {
                throw UninitializedPropertyAccessException("lateinit property garnoVelNotificationNavigation has not been initialized")
            }
            val primaryIntent = ApprovalIntents.createPrimaryActionIntent(context, approvalData)
            val primaryAction = Pair(primaryLabel, primaryIntent)
            val secondaryLabel = context.getString(2131952793)
            if (second == null) {
                throw UninitializedPropertyAccessException("lateinit property garnoVelNotificationNavigation has not been initialized")
            }
            val secondaryIntent = ApprovalIntents.createSecondaryActionIntent(context, approvalData)
            val secondaryAction = Pair(secondaryLabel, secondaryIntent)
            val options = NotificationOptions(0)
            // Every approval notification uses the fixed ID 1008.
            val notificationId: Int? = 1008
            NotificationHelper.showNotification(first as Context, message, options, notificationId, intent, primaryAction,
                secondaryAction)
        }
    }

    /**
     * The kind-6 instance that run() uses: the use case is in first and the repository in second.
     */
    constructor(useCase: PlatformUseCase, platformRepository: CompositeTask) {
        kind = 6
        first = useCase
        second = platformRepository
    }
}
