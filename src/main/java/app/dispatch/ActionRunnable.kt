/*
 * Runs one of 29 small tasks, chosen by the integer kind fixed at construction, on the two untyped
 * values first and second. Each branch casts those values to the types it expects, so a kind
 * paired with the wrong arguments fails with ClassCastException only when run() executes. Several
 * branches queue another ActionRunnable, on an executor or the UI thread, rather than finishing
 * the work inline: kind 15 leads to 20, 17 to 19, and 25 to 26. Apart from kind 22, which locks
 * the surface's own lock, nothing here synchronizes, so shared state is guarded only by the thread
 * each caller picks.
 */
package app.dispatch

import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.hardware.camera2.TotalCaptureResult
import android.os.Bundle
import android.util.ArrayMap
import android.view.Surface
import androidx.camera.core.ImageCaptureException
import app.capture.CaptureHolder
import app.capture.CaptureQueue
import app.capture.CaptureState
import app.capture.CloseRunnable
import app.capture.Controller
import app.checks.Checks
import app.common.ButtonInfo
import app.common.LoginRequest
import app.common.SaveResult
import app.concurrent.Emitter
import app.concurrent.Flow
import app.core.AppLog
import app.core.DispatcherProvider
import app.core.FutureAdapter
import app.core.LocationSearchUi
import app.events.OutputEventCallback
import app.files.ImageSaveListener
import app.futures.FutureChains
import app.handler.DelegatingAdapter
import app.image.CapturedImage
import app.image.Closeable
import app.image.Result
import app.image.Session
import app.compose2.StringPairCallback
import app.login.LoginFragment
import app.observe.ObserverRegistry
import app.preview.Listener2
import app.preview.OutputTarget
import app.preview.SurfaceHost
import app.session.AttachInfo
import app.session.DeferrableSurface
import app.session.Entry
import app.session.FlowBuilder
import app.session.Listener
import app.session.PaymentHistoryItem
import app.session.PaymentSelectionCallback
import app.session.SelectionEvent
import app.work.WorkDelegate
import com.facebook.login.widget.LoginButton
import java.util.Objects
import java.util.concurrent.Callable

/** Runs one of several small actions, selected by [kind], on [first] and [second]. */
class ActionRunnable(val kind: Int, val first: Any?, val second: Any?) : Runnable {

    /**
     * Swaps the argument order: the Flow becomes first and the Emitter becomes second, which is
     * the layout branch 27 reads.
     */
    constructor(completer: Emitter, future: Flow) : this(27, future, completer)

    override fun run() {
        when (kind) {
            // Reads the handler's timestamp once and wraps the handler and that value in a
            // ZenbeRixState. The resulting future and the Emitter in second go to
            // FutureChains.propagate on the direct executor.
            0 -> {
                val handler = first as ActionHandler
                val timestamp = handler.timestamp()
                FutureChains.propagate(
                    true,
                    FutureAdapter.getFuture(ZenbeRixState(handler, timestamp)),
                    second as Emitter,
                    DispatcherProvider.directExecutor())
            }
            // Removes the item from both the callbacks set and the executors map, keeping the two
            // collections in step. An item that is absent leaves both unchanged.
            1 -> {
                val registry = (first as ActionHandler).modifier
                val callbacks = registry.callbacks as HashSet<Any>
                val item = second as PaymentHistoryItem
                callbacks.remove(item)
                (registry.executors as ArrayMap<Any, Any>).remove(item)
            }
            2 -> {
                (first as SyncRepository).run {
                    val policies = listeners as HashSet<WorkPolicy>
                    // Matching policies are gathered into a temporary set and removed only after
                    // the forEach ends, because removing from a HashSet while iterating it would
                    // throw ConcurrentModificationException.
                    HashSet<WorkPolicy>().also { policies.forEach { workPolicy -> if (workPolicy.match(second as TotalCaptureResult)) it.add(workPolicy) }; if (it.isNotEmpty()) policies.removeAll(it) }
                }
            }
            3 -> {
                val event = second as SelectionEvent
                (first as PaymentSelectionCallback).invoke(event)
            }
            // Releases the Surface before the SurfaceTexture it was made from.
            4 -> {
                (first as Surface).release()
                (second as SurfaceTexture).release()
            }
            5 -> {
                (first as DisposableEffectResult).also {
                    val session = it.activeSession
                    val emitter = second as Emitter
                    // With no active session the emitter gets false; otherwise it gets whether the
                    // session's key is attached.
                    if (session == null) {
                        emitter.set(false)
                    } else {
                        val key = DisposableEffectResult.keyFor(session)
                        emitter.set(it.attachments.isAttached(key))
                    }
                }
            }
            // Marks the use case inactive and drops its entry only if it is also not attached. For
            // example, active=true with attached=false removes the entry, while attached=true
            // keeps it with active=false. update() runs even when the use case was never present.
            6 -> {
                (first as DisposableEffectResult).also {
                    val useCase = second as String
                    it.log("Use case $useCase INACTIVE", null)
                    val useCases = it.attachments.useCases as LinkedHashMap<String, Any?>
                    if (useCases.containsKey(useCase)) {
                        val info = useCases[useCase] as AttachInfo
                        info.active = false
                        if (!info.attached) {
                            useCases.remove(useCase)
                        }
                    }
                    it.update()
                }
            }
            7 -> {
                val listener = second as ResultListener
                ((first as ActionHandler).sessionCallback.listeners as HashSet<Any>).remove(listener)
            }
            8 -> {
                (first as Callback).bind(second as Emitter)
            }
            9 -> {
                val observer = first as StateObserver
                (second as FlowBuilder).detach(observer)
            }
            // The first Closeable is always released; second may be null and is then skipped.
            10 -> {
                (first as Closeable).release()
                (second as Closeable?)?.release()
            }
            11 -> {
                val callback = first as StringPairCallback
                (second as FlowBuilder).detach(callback)
            }
            12 -> {
                (first as Session).handle(second as Result)
            }
            13 -> {
                val callable = first as Callable<*>
                (second as DelegatingAdapter).run { try { completeWith(callable.call()) } catch (e: Exception) { failWith(e) } }
            }
            // If the capture was aborted, the image is closed here and never reaches the
            // controller. Otherwise the completion future must already be done before markComplete
            // runs, and the image is handed to CloseRunnable mode 0 on the controller's executor.
            14 -> {
                val state = (first as CaptureHolder).state
                LocationSearchUi.getCoreInstance()
                val aborted = state.aborted
                val image: AutoCloseable = second as CapturedImage
                if (aborted) {
                    image.close()
                } else {
                    Checks.checkState("onImageCaptured() must be called before onFinalResult()", state.completion.future.isDone)
                    state.markComplete()
                    val controller = state.callback
                    controller.executor.execute(CloseRunnable(controller, image, 0))
                }
            }
            // Uses the same abort guard and completion check as kind 14, then queues kind 20 with
            // the SaveResult on the controller's executor.
            15 -> {
                val state = (first as CaptureHolder).state
                LocationSearchUi.getCoreInstance()
                if (!state.aborted) {
                    Checks.checkState("onImageCaptured() must be called before onFinalResult()", state.completion.future.isDone)
                    state.markComplete()
                    val controller = state.callback
                    controller.executor.execute(ActionRunnable(20, controller, second as SaveResult))
                }
            }
            // Unlike kinds 14, 15 and 17, this branch neither checks completion nor calls
            // markComplete; it only forwards the bitmap to CloseRunnable mode 1.
            16 -> {
                val state = (first as CaptureHolder).state
                LocationSearchUi.getCoreInstance()
                if (!state.aborted) {
                    val controller = state.callback
                    controller.executor.execute(CloseRunnable(controller, second as Bitmap, 1))
                }
            }
            // Uses the same guard and completion marking, then queues kind 19 with the exception
            // on the controller's executor.
            17 -> {
                val state = (first as CaptureHolder).state
                LocationSearchUi.getCoreInstance()
                if (!state.aborted) {
                    Checks.checkState("onImageCaptured() must be called before onFinalResult()", state.completion.future.isDone)
                    state.markComplete()
                    val error = second as ImageCaptureException
                    LocationSearchUi.getCoreInstance()
                    val controller = state.callback
                    controller.executor.execute(ActionRunnable(19, controller, error))
                }
            }
            18 -> {
                (first as CaptureQueue).pending.remove(second as CaptureState)
            }
            // Throws when no internal callback is set; otherwise it only prints the exception's
            // stack trace.
            19 -> {
                if ((first as Controller).internalCallback == null) {
                    throw IllegalStateException("One and only one callback is allowed.")
                }
                (second as ImageCaptureException).printStackTrace()
            }
            // A null callback or result throws NullPointerException. Nothing is delivered when the
            // saved URI or its path is null, and a null label is passed as an empty string.
            20 -> {
                val callback = (first as Controller).internalCallback
                Objects.requireNonNull(callback)
                val result = second as SaveResult
                Objects.requireNonNull(result)
                val savedUri = result.savedUri
                if (savedUri != null) {
                    val path = savedUri.path
                    if (path != null) {
                        val label = callback.label as String?
                        (callback.listener as ImageSaveListener).onImageSaved(label ?: "", path)
                    }
                }
            }
            21 -> {
                (first as LoginFragment).logger.logEvent("fb_mobile_login_heartbeat", second as Bundle)
            }
            // Blocks the running thread until the termination future completes. On success it
            // decrements the active count and logs both counts. On any exception it logs the
            // creation stack trace from second, then throws while holding the surface lock, so
            // closed and useCount are read together.
            22 -> {
                val surface = first as DeferrableSurface
                val stackTrace = second as String
                try {
                    surface.terminationFuture.get()
                    surface.logCounts(DeferrableSurface.activeCount.decrementAndGet(), DeferrableSurface.totalCount.get(), "Surface terminated")
                } catch (ex: Exception) {
                    AppLog.error("DeferrableSurface", "Unexpected surface termination for $surface\nStack Trace:\n$stackTrace")
                    synchronized(surface.lock) {
                        throw IllegalArgumentException(String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", surface, surface.closed, surface.useCount), ex)
                    }
                }
            }
            23 -> {
                ((first as WorkDelegate).target as ObserverRegistry).dispatch(second as Listener)
            }
            // The active flag is checked when this runs, not when it was queued, so an entry
            // queued before the listener was deactivated is dropped.
            24 -> {
                val listener = first as Listener
                if (listener.active.get()) {
                    val entry = second as Entry
                    listener.observer.deliver(entry.value)
                }
            }
            // Fetches the settings on the current thread, then posts kind 26 to the button's
            // activity UI thread, where the view may be touched.
            25 -> {
                val appId = first as String
                val button = second as LoginButton
                LoginRequest.fetch(appId, false).also { button.activity.runOnUiThread(ActionRunnable(26, button, it)) }
            }
            26 -> {
                val button = first as LoginButton
                val settings = second as ButtonInfo?
                if (settings != null && settings.enabled && button.visibility == 0) {
                    button.displayToolTip(settings.content)
                }
            }
            // The emitter is set to null before the flow is cancelled.
            27 -> {
                (second as Emitter).set(null)
                (first as Flow).cancel(true)
            }
            28 -> {
                (first as SurfaceHost).listeners.add(second as Listener2)
            }
            else -> {
                // Reached for any kind outside 0 to 28, including negative values. It acquires a
                // surface from the target on the host's executor, registers it with the renderer,
                // and records it under the target in host.surfaces.
                val host = first as SurfaceHost
                val executor = host.executor
                val target = second as OutputTarget
                val surface = target.acquireSurface(executor, OutputEventCallback(1, host, target))
                host.renderer.registerSurface(surface)
                host.surfaces.put(target, surface)
            }
        }
    }
}
