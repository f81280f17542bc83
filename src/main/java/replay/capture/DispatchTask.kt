/*
 * Runs one of seven background jobs chosen by kind, casting first, second and third to the types
 * that job expects, so a kind paired with the wrong inputs fails with ClassCastException inside
 * run. Kind 0 detaches a draw listener from a view. Kind 1 decorates a transport event through its
 * registered backend, stores it inside the event store's critical section and reports the outcome
 * to callback. Kind 2 handles an intent and then completes a task. Kinds 3 and 4 forward their
 * inputs to static methods. Kind 5 and every other value wrap a trace or network metric in a
 * PerfMetric builder and log it with an app state.
 */
package replay.capture

import android.content.Context
import android.content.Intent
import android.view.View
import callbacks.ScheduleCallback
import com.google.firebase.perf.session.SessionManager
import com.google.firebase.perf.session.gauges.GaugeManager
import critical.StoreTask
import drawing.DrawListenerHolder
import eventstore.EventStore
import messaging.IntentHandlerService
import metrics.AppState
import metrics.NetworkMetric
import metrics.PerfMetric
import metrics.TraceMetric
import perfsession.PerfSession
import remote.RemoteBackend
import scheduling.EventScheduler
import tasks.TaskCompletion
import transport.TransportContext
import transport.TransportEvent
import uploads.MetricsUploader

/**
 * Runs one of several background tasks; [kind] selects which one and
 * [first], [second] and [third] hold its inputs.
 */
internal class DispatchTask(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : Runnable {
    /**
     * Puts the scheduler, transport context and event into first, second and third with kind 1.
     * The primary constructor has no callback parameter, so only this constructor can set one.
     */
    constructor(
        scheduler: EventScheduler,
        transportContext: TransportContext,
        callback: ScheduleCallback,
        event: TransportEvent,
    ) : this(scheduler, transportContext, event, 1) {
        // The callback property's null initializer runs during the primary constructor call,
        // before this body, so this assignment is the value that run sees.
        this.callback = callback
    }

    /** Kind 1 reports its outcome here: null once the event is stored, else the failure. */
    private var callback: ScheduleCallback? = null

    override fun run() {
        when (kind) {
            0 -> {
                val view = first as View
                val drawListenerHolder = second as DrawListenerHolder
                val capture = third as ActivityComponent
                val viewTreeObserver = view.viewTreeObserver
                // Removal is tried only on a live observer of an attached view, since removing
                // from a dead ViewTreeObserver throws IllegalStateException.
                if (viewTreeObserver != null && viewTreeObserver.isAlive && view.isAttachedToWindow) {
                    try {
                        view.viewTreeObserver?.removeOnDrawListener(drawListenerHolder.listener)
                    } catch (e: Throwable) {
                        // Any failure is logged and swallowed, so run never throws on this path.
                        capture.sdk.logger.error("Removing the viewTreeObserver failed: $e.")
                    }
                }
            }

            1 -> {
                val transportContext = second as TransportContext
                val backendName = transportContext.backendName
                val event = third as TransportEvent
                val scheduler = first as EventScheduler
                val logger = EventScheduler.LOGGER
                try {
                    // The backend is looked up by the name carried in the transport context.
                    val backend = scheduler.backendRegistry.get(backendName)
                    // With no backend registered under this name, a warning is logged, the event is
                    // not stored and the callback gets the failure.
                    if (backend == null) {
                        val message = "Transport backend '$backendName' is not registered"
                        logger.warning(message)
                        callback?.onSchedule(IllegalArgumentException(message))
                    } else {
                        // The event is decorated before storing, so the store receives the
                        // decorated event. A backend that is not a RemoteBackend throws here and
                        // ends in the catch below.
                        val decoratedEvent = (backend as RemoteBackend).decorate(event)
                        val guard = scheduler.guard
                        val storeTask = StoreTask(scheduler, transportContext, decoratedEvent, 4)
                        (guard as EventStore).runCriticalSection(storeTask)
                        // Success is reported only after runCriticalSection returns; if that call
                        // throws, the callback gets the exception instead.
                        callback?.onSchedule(null)
                    }
                } catch (e: Exception) {
                    // Any Exception while scheduling is logged and handed to the callback, but Errors
                    // still propagate.
                    logger.warning("Error scheduling event ${e.message}")
                    callback?.onSchedule(e)
                }
            }

            2 -> {
                val intent = second as Intent
                val completion = third as TaskCompletion
                val service = first as IntentHandlerService
                try {
                    // Because of finally, the completion is set even when handleIntent throws, and
                    // that exception still leaves run afterwards.
                    service.handleIntent(intent)
                } finally {
                    completion.setResult(null)
                }
            }

            3 -> {
                val session = third as PerfSession
                // Passes the session manager, context and session straight to the static method.
                SessionManager.b(first as SessionManager, second as Context, session)
            }

            4 -> {
                val appState = third as AppState
                GaugeManager.d(first as GaugeManager, second as String, appState)
            }

            5 -> {
                val uploader = first as MetricsUploader
                val builder = PerfMetric.newBuilder()
                // copyOnWrite is called before the builder's instance is written to directly.
                builder.copyOnWrite()
                PerfMetric.setTraceMetric(builder.instance as PerfMetric, second as TraceMetric)
                uploader.log(builder, third as AppState)
            }

            else -> {
                // Kind 6 and any other unlisted kind reach this branch, which sets a network
                // metric where kind 5 sets a trace metric.
                val uploader = first as MetricsUploader
                val builder = PerfMetric.newBuilder()
                builder.copyOnWrite()
                PerfMetric.setNetworkMetric(builder.instance as PerfMetric, second as NetworkMetric)
                uploader.log(builder, third as AppState)
            }
        }
    }
}
