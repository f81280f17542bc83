/*
 * Runs one of many small deferred actions, chosen by kind, against target, so a single Runnable
 * class can be posted to executors and handlers for all of them. Each kind casts target to the
 * type it expects, so a kind paired with the wrong target throws ClassCastException when run. The
 * camera kinds move a CameraSession through closing and opening: 0 finishes a close, 2 carries out
 * a reopen queued by EventDispatchTask, and 15 and 16 continue an open. Other kinds clear buffers,
 * flush queued events, apply keyboard commands or close resources, and any kind not listed marks a
 * FinishGate finished.
 */
package app.dispatch

import android.graphics.drawable.Drawable
import android.hardware.camera2.CameraDevice
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.PopupWindow
import app.analytics.EventFlusher
import login.ui.LoginClient
import app.availability.AvailabilityCallbackWrapper
import app.binding.FragmentFeeBinding
import app.capture.CaptureHandler
import app.completion.PendingCompletion
import app.config.OptionsSession
import app.core.LocationSearchUi
import app.futures.CompleterFuture
import app.graphics.FrameDrawable
import app.handler.CompositeHandler
import app.handles.ControllerHandle
import app.ime.ImeCommand
import app.ime.ImeController
import app.imaging.BindingHolder
import app.imaging.FrameProcessor
import app.imaging.ImageBuffer
import app.imaging.ImageSource
import app.imaging.SurfaceRef
import app.jobs.DeferredJob
import app.popup.PopupAnchor
import app.refresh.RefreshJob
import app.registry.RegistryHolder
import app.state.EntryMap
import app.state.MapEntryItem
import app.state.ResourceHandle
import app.state.StopGate
import app.streams.StreamCloser
import app.tasks.FinishGate
import app.util.FragmentUtils
import app.wrappers.ControllerRef
import java.io.ByteArrayInputStream
import java.util.concurrent.atomic.AtomicBoolean

class CameraTask(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val s = target as CameraSession
                // Clears both close flags first, so whichever branch runs next sees the close as
                // over.
                s.pendingClose = false
                s.closing = false
                s.debugLog("OpenCameraConfigAndClose is done, state: ${CameraStateUtil.getStateName(s.state)}", null)
                // IntEnums.ordinal turns the state code into a branch position. For positions 1
                // and 4 the close completes only after checking that pendingSessions is empty. For
                // position 6 a nonzero error code schedules a retry; otherwise the device is
                // opened again.
                when (IntEnums.ordinal(s.state)) {
                    1, 4 -> { FragmentUtils.checkState(null, s.pendingSessions.isEmpty()); s.finishClose() }
                    6 -> { if (s.errorCode != 0) { s.debugLog("OpenCameraConfigAndClose in error: ${CameraSession.errorMessage(s.errorCode)}", null); s.retryAction.schedule() } else s.tryOpenCameraDevice(false) }
                    else -> s.debugLog("OpenCameraConfigAndClose finished while in state: ${CameraStateUtil.getStateName(s.state)}", null)
                }
            }
            1 -> (target as CameraDevice).close()
            2 -> {
                val t = target as EventDispatchTask
                // When done has been set on the EventDispatchTask, the reopen is skipped.
                if (!t.done) {
                    // Checks that the session is in state 7 or 6, which getStateName names
                    // REOPENING and REOPENING_QUIRK.
                    FragmentUtils.checkState(null, (t.subject as CameraStateCallback).session.state == 7 || (t.subject as CameraStateCallback).session.state == 6)
                    // shouldForceOpen picks between a forced open and a normal open; both are
                    // passed true.
                    if ((t.subject as CameraStateCallback).shouldForceOpen()) (t.subject as CameraStateCallback).session.tryForceOpenCameraDevice(true) else (t.subject as CameraStateCallback).session.tryOpenCameraDevice(true)
                }
            }
            3 -> (target as CapturePipeline).completionTask.execute()
            4 -> (target as ImageBuffer).clear()
            5 -> {
                val h = target as BatchDispatcher
                // The batch is dispatched under lock, and finally clears it even when dispatch
                // throws, so a later run does not hand the same events out again.
                synchronized(h.lock) {
                    if (h.pending.isNotEmpty()) {
                        try { h.dispatch(h.pending) } finally { h.pending.clear() }
                    }
                }
            }
            6 -> { for (e in target as LinkedHashSet<ReleaseListener>) e.onReleased(e) }
            7 -> { DeferredJob.runNow(target as DeferredJob) }
            8 -> (target as AvailabilityCallbackWrapper).callback.onCameraAccessPrioritiesChanged()
            // Completes the future with null and drops the completer, so a second run finds null
            // and does nothing.
            9 -> { val l = target as PendingCompletion; l.completer?.set(null); l.completer = null }
            10 -> { val s = target as FrameProcessor
                // Takes and clears the pending token and action under lock, so each queued action
                // is processed once even if several of these tasks run.
                synchronized(s.lock) {
                    s.pendingToken = null
                    val action = s.pendingAction
                    if (action != null) { s.pendingAction = null; s.process(action) }
                }
            }
            11 -> (target as ImageSource).shutdown()
            12 -> {
                val h = target as ImeController; h.pendingCallback = null
                var desiredImeVisibility: Boolean? = null; var desiredImeAutoShowOnLayoutChange: Boolean? = null
                // Folds all queued commands into one outcome, where the last command wins.
                // Position 0 means visible with auto-show, and 1 means hidden without auto-show.
                // Positions 2 and 3 only set auto-show, to whether the command is ShowKeyboard,
                // and only when hiding is not already wanted. Example: queue [0, 1] ends with
                // visibility false and auto-show false.
                val m = h.commandQueue
                val size = m.size
                if (size > 0) {
                    val content = m.content
                    for (i in 0 until size) {
                        val command = content[i] as ImeCommand
                        // Commands are told apart by their enum position.
                        when (command.ordinal) {
                            0 -> { desiredImeVisibility = true; desiredImeAutoShowOnLayoutChange = true }
                            1 -> { desiredImeVisibility = false; desiredImeAutoShowOnLayoutChange = false }
                            2, 3 -> if (desiredImeVisibility != false) { desiredImeAutoShowOnLayoutChange = (command == ImeCommand.ShowKeyboard) }
                        }
                    }
                }
                // The queue is emptied before acting, so each command is applied only once.
                m.clear()
                val b = h.inputHost
                // restartInput runs before show when showing and after hide when hiding.
                if (desiredImeVisibility == true) ((b.inputMethodManager as Lazy<*>).value as InputMethodManager).restartInput(b.view as View)
                if (desiredImeAutoShowOnLayoutChange != null) { if (desiredImeAutoShowOnLayoutChange) ((b.keyboardController as ControllerRef).controller as ControllerHandle).show() else ((b.keyboardController as ControllerRef).controller as ControllerHandle).hide() }
                if (desiredImeVisibility == false) ((b.inputMethodManager as Lazy<*>).value as InputMethodManager).restartInput(b.view as View)
            }
            // Checks for the main thread, then marks the tracker completed only if it is neither
            // aborted nor already completed; a missing handler does nothing.
            13 -> { val handler = ((target as BindingHolder).binding as FragmentFeeBinding).handler as CaptureHandler?; if (handler != null) { val tracker = handler.tracker; LocationSearchUi.checkMainThread(); if (!tracker.aborted && !tracker.completed) tracker.completed = true } }
            14 -> (target as LoginClient).refresh()
            15 -> { val h = target as ConfirmStartAction; if (h.session.state == 4) h.session.tryOpenCameraDevice(false) }
            16 -> { val c = target as CompositeHandler; if ((c.target as CameraSession).state == 9) (c.target as CameraSession).openCaptureSession() }
            17 -> (target as CompleterFuture).cancel(true)
            18 -> {
                // The anchor view is held through a reference that may be cleared. The scroll
                // listener is removed only while the view and its observer exist, but the popup is
                // dismissed either way.
                val h = target as PopupAnchor; val view = h.anchorRef.get() as View?
                if (view != null) { val o: ViewTreeObserver? = view.viewTreeObserver; if (o != null) o.removeOnScrollChangedListener(h.scrollListener) }
                val w: PopupWindow? = h.popup; if (w != null) w.dismiss()
            }
            19 -> {
                // Drains the queue only when no monitor is set or the monitor reports a
                // connection; otherwise it just clears isFlushing.
                val h = target as EventFlusher; val client = h.config
                val monitor = client.networkMonitor
                var isConnected = true
                if (monitor != null && !monitor.isConnected()) { client.logger.warn("Network isn't connected."); isConnected = false }
                val flushing: AtomicBoolean = h.isFlushing
                if (!isConnected) flushing.set(false) else {
                    // A full drain resets failureCount. A throw stops the drain, is logged and
                    // counted, and calls reschedule(true).
                    try {
                        while (!h.queue.isEmpty()) h.flushNext()
                        h.failureCount = 0
                    } catch (e: Throwable) {
                        // If logging or counting itself throws, isFlushing is cleared before
                        // rethrowing, so a later flush can start.
                        try { client.logger.warn("Flushing failed: $e.") } catch (t: Throwable) { h.reschedule(false); flushing.set(false); throw t }
                        try { h.failureCount++ } catch (t: Throwable) { h.reschedule(true); flushing.set(false); throw t }
                        h.reschedule(true)
                    }
                    flushing.set(false)
                }
            }
            20 -> (target as RefreshJob).execute()
            21 -> (target as Function0<*>).invoke()
            22 -> (target as ResourceHandle).close()
            // The flag is set before evaluate, so the evaluation sees the stop.
            23 -> { val b = target as StopGate; b.stopped = true; b.evaluate() }
            24 -> (target as SurfaceRef).terminate()
            25 -> (target as OptionsSession).finish()
            // Releases every item in the registry's map; a null map is skipped.
            26 -> { val k = target as RegistryHolder; val d = k.entries as EntryMap?; if (d != null) { for (l in d.values) (l as MapEntryItem).release() } }
            27 -> StreamCloser.close(target as ByteArrayInputStream)
            // Asks the drawable's callback to redraw it; with no callback attached, nothing
            // happens.
            28 -> { val drawable: Drawable = target as FrameDrawable; val callback = drawable.callback; if (callback != null) callback.invalidateDrawable(drawable) }
            else -> { val g = target as FinishGate; g.finished = true; g.evaluate() }
        }
    }
}
