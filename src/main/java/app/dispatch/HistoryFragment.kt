/*
 * A single callback class implements a dozen interfaces, and each instance carries an integer kind
 * plus two untyped objects, primary and secondary. Every interface method casts those two objects
 * to the types it needs, so an instance only works with the method its kind and arguments were
 * built for; a mismatch surfaces as a ClassCastException. runTask, apply, call, executeDeletion,
 * forwardResult and g switch on kind, while updateRequestState, applyToDatabase, scanImage,
 * onComplete and then ignore it. applyToDatabase is the largest path: it loads a size-capped batch
 * of events across priorities and then merges in rows from the event_metadata table. Most runTask
 * branches hand the completer to other work that resolves it later, and then return a descriptive
 * label.
 */
package app.dispatch

import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.SystemClock
import android.view.Surface
import androidx.camera.core.impl.DeferrableSurface
import app.camera.CameraInitializer
import app.camera.CameraOutput
import app.camera.CaptureHandle
import app.camera.ImageAnalyzer
import app.camera.ImageFrame
import app.camera.InitTask
import app.camera.PreviewSurfaceRequest
import app.camera.RequestState
import app.camera.RequestStateListener
import app.capture.CaptureState
import app.compose.content.DispatchLambda
import app.compose2.ImageCloseListener
import app.concurrent.Completer
import app.concurrent.CompleterFuture
import app.concurrent.CompleterResolver
import app.core.AppLog
import app.core.DispatcherProvider
import app.core.FlowBuilder
import app.core.bridge.SuccessListener
import app.core.bridge.Uploader
import app.dispatch2.CaptureTask
import app.dispatch2.RenderPipeline
import app.dispatch2.SurfaceResultListener
import app.events.DropReason
import app.function.Operation
import app.futures.AsyncTransform
import app.futures.ChainCallback
import app.futures.DateFormatter
import app.futures.FutureChain
import app.futures.HistoryDelayFlow
import app.futures.ImmediateFuture
import app.guard.CriticalSection
import app.listenable.ListenableResult
import app.messaging.IntentHandler
import app.pipeline.CaptureConfig
import app.pipeline.CaptureProcessor
import app.pipeline.CaptureResult
import app.pipeline.PaymentHistoryItem
import app.pipeline.ResultListener
import app.preview.TextureViewImplementation
import app.priority.Priority
import app.remote.ConfigFetcher
import app.render.Checks
import app.render.InputFormat
import app.review.ReviewTask
import scan.ScanCouponActivityHandler
import app.scanner.CodeScanner
import app.store.DatabaseFunction
import app.store.EventMetadata
import app.store.EventStore
import app.store.PersistedEvent
import app.tasks.CompletionListener
import app.tasks.PendingTask
import app.tasks.TaskContinuation
import app.tasks.TaskExecutors
import app.transport.EventContext
import app.vision.InputFrame
import app.work.ApiHolder
import app.work.WorkDelegate
import app.workers.CancellationFlag
import app.workers.ImmediateExecutor
import com.selvinor.select_coupon.scan.ScanCouponActivity
import java.io.IOException
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

/**
 * Multi-purpose callback; [kind] selects which behaviour each interface method runs.
 */
class HistoryFragment(
    val kind: Int,
    val primary: Any,
    val secondary: Any
) : AsyncTransform,
    CompleterResolver,
    io.sentry.C0_2,
    ResultListener,
    RequestStateListener,
    Operation,
    CriticalSection,
    TaskContinuation,
    ImageAnalyzer,
    DatabaseFunction,
    io.sentry.instrumentation.file.a_2,
    CompletionListener {

    // Runs the function on the executor once the completer is attached
    constructor(service: ExecutorService, function: Function0<*>) : this(27, service, function)

    /**
     * Chooses YUV input only when the request's config is YUV-capable and the incoming state is
     * enabled, and DEFAULT otherwise.
     */
    override fun updateRequestState(requestState: RequestState) {
        val pipeline = primary as RenderPipeline
        var newMode = InputFormat.DEFAULT
        if ((secondary as PreviewSurfaceRequest).config.isYuvCapable() && requestState.enabled) {
            newMode = InputFormat.YUV
        }
        val renderState = pipeline.state
        // Both checks run before the render state is read or changed, so a failed check leaves the
        // input format untouched.
        Checks.checkState(renderState.initialized as AtomicBoolean, true)
        Checks.checkThread(renderState.glThread as Thread)
        // The format is reapplied only when it changes, so repeated updates with the same mode do
        // nothing.
        if (renderState.inputFormat as InputFormat != newMode) {
            renderState.inputFormat = newMode
            renderState.applyFormat(renderState.currentTarget)
        }
    }

    /**
     * Starts with up to loadBatchSize events for the context's own priority and then tops the list
     * up from the other priorities. Before returning, it attaches each event's metadata rows.
     */
    override fun applyToDatabase(o: Any?): Any {
        val database = o as SQLiteDatabase
        val store = primary as EventStore
        val config = store.config
        val limit = config.loadBatchSize
        val context = secondary as EventContext
        val events = store.loadEvents(database, context, limit)
        // Fill the remaining batch with events of the other priorities
        for (priority in Priority.values()) {
            // Other priorities are visited in enum order and reuse the original backend and
            // extras, so earlier priorities fill the remaining space first.
            if (priority != context.priority) {
                // The remaining count is recomputed on every pass because events grows. With a
                // batch size of 200 and 150 events loaded, the next priority is asked for 50, and
                // the loop stops once nothing is left.
                val remaining = config.loadBatchSize - events.size
                if (remaining <= 0) {
                    break
                }
                val builder = EventContext.builder()
                builder.setBackend(context.backend)
                if (priority == null) {
                    throw NullPointerException("Null priority")
                }
                builder.priority = priority
                builder.extras = context.extras
                events.addAll(store.loadEvents(database, builder.build(), remaining))
            }
        }

        val metadataById = HashMap<Long, MutableSet<EventMetadata>>()
        // Builds a comma-separated id list, so events with ids 4, 7 and 9 give "event_id IN
        // (4,7,9)".
        val selection = StringBuilder("event_id IN (")

        for (index in events.indices) {
            selection.append(events[index].id)
            // A comma is added after every id except the last.
            if (index < events.size - 1) {
                selection.append(',')
            }
        }

        selection.append(')')

        val cursor = database.query(
            "event_metadata",
            arrayOf("event_id", "name", "value"),
            selection.toString(),
            null,
            null,
            null,
            null
        )

        // The finally block closes the cursor even when reading a row throws.
        try {
            while (cursor.moveToNext()) {
                val eventId = cursor.getLong(0)
                // Metadata is grouped by event id, and a set is created the first time an id
                // appears.
                var entries = metadataById[eventId]
                if (entries == null) {
                    entries = HashSet()
                    metadataById[eventId] = entries
                }
                entries.add(EventMetadata(cursor.getString(1), cursor.getString(2)))
            }
        } finally {
            cursor.close()
        }

        // The list iterator replaces events in place, which keeps the loaded order. Events with no
        // metadata rows are skipped and stay as loaded.
        val iterator = events.listIterator()
        while (iterator.hasNext()) {
            val event = iterator.next() as PersistedEvent
            if (!metadataById.containsKey(event.id)) {
                continue
            }
            val eventBuilder = event.event.toBuilder()
            val id = event.id
            for (metadata in metadataById[id]!!) {
                eventBuilder.addMetadata(metadata.name, metadata.value)
            }
            // The rebuilt event keeps the original id and context, and only its payload gains the
            // metadata.
            iterator.set(PersistedEvent(id, event.context, eventBuilder.build()))
        }

        // Returns the same list that was loaded, now holding the merged events.
        return events
    }

    /**
     * Each branch starts work that will later resolve the completer, and then returns a label for
     * it. The default branch returns Unit instead of a string.
     */
    override fun runTask(completer: Completer): Any? {
        val result: Any?
        when (kind) {
            // Kind 1 posts the work to the main handler executor, so the completer is resolved
            // there rather than on the calling thread.
            1 -> {
                val controller = primary as ScreenFlashController
                DispatcherProvider.getMainHandlerExecutor().execute(
                    TaskRunnable(
                        controller,
                        secondary as AtomicReference<*>,
                        completer,
                        1
                    )
                )
                result = "OnScreenFlashStart"
            }

            // The elapsed-realtime timestamp is taken here, before the init task is queued on the
            // initializer's own executor.
            6 -> {
                val initializer = primary as CameraInitializer
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val context = secondary as Context
                val executor = initializer.executor
                executor.execute(InitTask(initializer, context, executor, 1, completer, elapsedRealtime))
                result = "CameraX initInternal"
            }

            // Kind 8 only stores the completer in the shared reference and does not resolve it
            // here, so whoever reads that reference later must complete it.
            8 -> {
                val surfaceRequest = primary as PreviewSurfaceRequest
                (secondary as AtomicReference<Any?>).set(completer)
                result = "SurfaceRequest-surface-recreation(" + surfaceRequest.hashCode() + ")"
            }

            // Kind 14 builds and chains the transform while holding the state's lock. The future
            // starts from an empty immediate value, and the final callback receives the completer.
            14 -> {
                val state = primary as CaptureProviderState
                val initializer = secondary as CameraInitializer
                synchronized(state.lock) {
                    val chain = FutureChain.from(ImmediateFuture.EMPTY)
                    val transformed = DateFormatter.transformAsync(
                        chain,
                        CallbackAdapter(DispatchLambda(initializer, 8), 25),
                        DispatcherProvider.getCoreInstance()
                    )
                    transformed.addListener(
                        ChainCallback(0, transformed, ApiHolder(10, completer, initializer)),
                        DispatcherProvider.getCoreInstance()
                    )
                }
                result = "ProcessCameraProvider-initializeCameraX"
            }

            // Kind 15 passes the surface to the request, and the result listener gets the
            // completer, so the future completes when the surface result arrives.
            15 -> {
                val textureView = primary as TextureViewImplementation
                AppLog.debug("TextureViewImpl", "Surface set on Preview.")
                val surfaceRequest = textureView.surfaceRequest
                val surface = secondary as Surface
                surfaceRequest.provideSurface(
                    surface,
                    DispatcherProvider.getCoreInstance(),
                    SurfaceResultListener(completer, 2)
                )
                result = "provideSurface[request=" + textureView.surfaceRequest + " surface=" + surface + "]"
            }

            // The cancellation listener runs on the immediate executor and sets the shared flag,
            // which the queued runnable receives along with the completer.
            26 -> {
                val cancelled = AtomicBoolean(false)
                completer.addCancellationListener(CancellationFlag(cancelled, 0), ImmediateExecutor.INSTANCE)
                (primary as Executor).execute(
                    TaskRunnable(
                        cancelled,
                        completer,
                        secondary as ReviewTask,
                        18
                    )
                )
                result = "setForegroundAsync"
            }

            else -> {
                // The default branch uses the same cancellation flag pattern as kind 26, but runs
                // the function on the executor service.
                val cancelled = AtomicBoolean(false)
                completer.addCancellationListener(CancellationFlag(cancelled, 1), ImmediateExecutor.INSTANCE)
                (primary as ExecutorService).execute(TaskRunnable(cancelled, completer, secondary as Function0<*>))
                result = Unit
            }
        }
        return result
    }

    /**
     * Converts the frame into a scanner input using its rotation, where the !! throws if the proxy
     * holds no image. Results are delivered on the main executor.
     */
    override fun scanImage(frame: ImageFrame) {
        val defaultValue = ScanCouponActivity.defaultValue
        val activity = primary as ScanCouponActivity
        val input =
            InputFrame.of(frame.proxy.getImage()!!, frame.info.rotationDegrees())
        val scanResult = (secondary as CodeScanner).process(input)
        val handler =
            ScanCouponActivityHandler(activity, 0)
        val executor = TaskExecutors.MAIN
        // The success and failure listeners are given the main executor explicitly.
        scanResult.addSuccessListener(
            executor,
            SuccessListener(handler, 5)
        )
        scanResult.addFailureListener(
            executor,
            ParkingHistoryItem(22)
        )
        // The complete listener is registered last and receives the frame itself.
        scanResult.addCompleteListener(ImageCloseListener(frame, 1))
    }

    /**
     * Returns a future for every kind. Failures are returned as failed immediate futures instead
     * of being thrown.
     */
    override fun apply(o: Any?): ListenableResult {
        val result: ListenableResult
        when (kind) {
            // Kind 0 finishes the session and closes the handle before asking for the release
            // future.
            0 -> {
                val session = primary as SessionController
                session.finish()
                (secondary as CaptureHandle).close()
                result = session.releaseAsync()
            }

            2 -> {
                val controller = primary as ScreenFlashController
                // Kind 2 converts 3 seconds into a 3000 ms delay for the flow, which runs on the
                // controller's main executor.
                val millis = TimeUnit.SECONDS.toMillis(3)
                result = FlowBuilder.toFuture(
                    HistoryDelayFlow(
                        secondary as CompleterFuture,
                        controller.mainExecutor,
                        millis,
                        0
                    )
                )
            }

            // Kind 3 checks the surface results. An empty list fails with
            // IllegalArgumentException, and any null entry fails with SurfaceClosedException.
            3 -> {
                val list = o as List<*>
                val session = primary as CaptureSessionBase
                AppLog.debug(
                    "SyncCaptureSessionBase",
                    "[" + session + "] getSurface done with results: " + list
                )
                result = if (
                    list.isEmpty()
                ) {
                    ImmediateFuture(
                        IllegalArgumentException(
                            "Unable to open capture session without surfaces"
                        ),
                        1
                    )
                } else if (
                    list.contains(null as Any?)
                ) {
                    // The first null's index picks the matching item from secondary, so results
                    // [s0, null, s2] name secondary[1]. This assumes both lists share the same
                    // order.
                    val indexOf =
                        list.indexOf(null as Any?)
                    val paymentHistoryItem =
                        (secondary as ArrayList<*>)[indexOf] as PaymentHistoryItem
                    ImmediateFuture(
                        DeferrableSurface.SurfaceClosedException(
                            "Surface closed",
                            paymentHistoryItem
                        ),
                        1
                    )
                } else {
                    DateFormatter.immediate(list)
                }
            }

            else -> {
                // The default branch reads quality and rotation from the first capture config
                // only.
                val processor = primary as CaptureProcessor
                val arrayList = secondary as ArrayList<*>
                val options = (arrayList[0] as CaptureConfig).options
                // Options that are absent keep their defaults
                var quality: Any? = 100
                // A missing option throws IllegalArgumentException and keeps the default, which is
                // 100 for quality and 0 for rotation. A present but null option makes the !! below
                // throw.
                try {
                    quality = options.retrieveOption(CaptureConfig.OPTION_QUALITY)
                } catch (e: IllegalArgumentException) {
                }
                val qualityValue: Int = (quality as Int?)!!
                val rotationOptions = (arrayList[0] as CaptureConfig).options
                var rotation: Any? = 0
                try {
                    rotation = rotationOptions.retrieveOption(CaptureConfig.OPTION_ROTATION)
                } catch (e: IllegalArgumentException) {
                }
                val rotationValue: Int = (rotation as Int?)!!
                val accountApi = ((processor.callback as CallbackAdapter).target as CaptureState).accountApi
                // With no account API the branch returns a failed future rather than starting a
                // capture task.
                if (accountApi != null) {
                    val task =
                        CaptureTask(
                            qualityValue,
                            rotationValue,
                            accountApi.renderPipeline as RenderPipeline
                        )
                    result =
                        DateFormatter.wrap(FlowBuilder.toFuture(task))
                } else {
                    result = ImmediateFuture(
                        Exception(
                            "Failed to take picture: pipeline is not ready."
                        ),
                        1
                    )
                }
            }
        }
        return result
    }

    @Throws(
        IOException::class
    )
    /**
     * Each kind maps one stream call to a return value. Any IOException from the stream propagates
     * to the caller.
     */
    override fun call(): Any {
        when (kind) {
            // Kind 23 fills the given buffer and returns the read call's result.
            23 -> {
                return (primary as io.sentry.instrumentation.file.d_2).R.read(
                    secondary as ByteArray
                )
            }

            // Kind 24 reads a single value and stores it in the shared integer. It returns 1 for
            // data and 0 when read returns -1.
            24 -> {
                val read =
                    (primary as io.sentry.instrumentation.file.d_2).R.read()
                (secondary as AtomicInteger).set(read)
                return if (read != -1) 1 else 0
            }

            else -> {
                (
                        primary as io.sentry.instrumentation.file.e_2
                        ).R.write(secondary as ByteArray)
                // The default branch writes the whole array and reports its full length as the
                // count.
                return (secondary as ByteArray).size
            }
        }
    }

    /**
     * Both branches return null, so only their side effects matter.
     */
    override fun executeDeletion(): Any? {
        when (kind) {
            16 -> {
                val store = (primary as Uploader).eventStore as EventStore
                val iterable =
                    secondary as Iterable<*>
                // The delete runs only when there is at least one id, so no statement is compiled
                // for an empty iterable.
                if (iterable.iterator().hasNext()) {
                    store.getDatabase().compileStatement(
                        "DELETE FROM events WHERE _id in " + EventStore.toIdList(
                            iterable
                        )
                    ).execute()
                }
            }

            else -> {
                // Each map entry is recorded as a dropped count, with the entry's Int value as the
                // count and its key as the name.
                val uploader = primary as Uploader
                (secondary as HashMap<*, *>).entries.forEach {
                    val intValue = it.value as Int
                    (uploader.healthStore as EventStore).recordDropped(
                        intValue.toLong(),
                        DropReason.INVALID_PAYLOD,
                        it.key as String
                    )
                }
            }
        }
        return null
    }

    /**
     * The incoming result is not used. The listener in secondary receives primary instead, cast by
     * kind.
     */
    override fun forwardResult(result: CaptureResult) {
        when (kind) {
            7 -> {
                (secondary as ResultListener).forwardResult(
                    primary as CameraOutput
                )
            }

            else -> {
                (secondary as ResultListener).forwardResult(
                    primary as WorkDelegate
                )
            }
        }
    }

    override fun g(scope: io.sentry.B0_2) {
        when (kind) {
            // Kind 4 stores a one-entry map holding secondary under "value", keyed by primary.
            // Every scope observer is then called with the updated contexts.
            4 -> {
                val values = HashMap<String, String>()
                values["value"] = secondary as String
                val contexts = scope.n
                contexts.put(primary as String, values)
                for (observer in scope.i.scopeObservers) {
                    observer.d(contexts)
                }
            }

            else -> {
                // Under the scope's lock, scope.a() runs only when scope.a is the same object as
                // secondary, since === compares identity rather than equality.
                synchronized(scope.l) {
                    if (scope.a === secondary as io.sentry.P_2) {
                        scope.a()
                    }
                }
            }
        }
    }

    /**
     * The task's outcome is not inspected, so the intent is handled whenever completion fires.
     */
    override fun onComplete(task: PendingTask) {
        (primary as IntentHandler).handle(secondary as Intent)
    }

    /**
     * The task is passed through with 0L and the map from secondary, and fetch's return value
     * becomes the continuation's result.
     */
    override fun then(task: PendingTask): Any? {
        return (primary as ConfigFetcher).fetch(
            task,
            0L,
            secondary as HashMap<*, *>
        )
    }
}
