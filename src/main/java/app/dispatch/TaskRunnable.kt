/*
 * Packs many unrelated deferred actions into one Runnable: kind selects a branch in run, and
 * first, second and third are cast to the types that branch expects. The values are fixed at
 * construction, so each kind must be paired with arguments of matching types, or run fails with a
 * cast error. The branches cover observer registration, camera surface and screen-flash steps,
 * routing login results, delivering HTTP callbacks, completing futures, finishing work jobs and
 * cancelling work by name. Kinds 0 to 23 have their own branches, and every other value runs the
 * query that cancels work by name.
 */
package app.dispatch

import android.hardware.camera2.CameraCaptureSession
import android.os.Bundle
import android.util.ArrayMap
import android.util.Log
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.E0_2
import androidx.fragment.app.e_2
import androidx.fragment.app.o
import androidx.fragment.app.s0_2
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl
import app.capture.Node
import app.capture.StateObserver
import app.work.AccountApi
import app.common.BytesDeserializer
import app.common.CallWrapper
import app.compat.SurfaceTask
import app.core.AppLog
import app.core.ScreenComposables
import app.core.WorkIds
import app.effects.Toggle
import app.futures.Completer
import app.futures.CompleterFuture
import app.http.HttpCall
import app.http.HttpCallback
import app.http.HttpResponse
import app.imaging.SurfaceHandle
import app.jobs.BinaryStreamReader
import app.jobs.BinaryjsonDeserializer
import app.jobs.ExecutionListener
import app.jobs.JobTask
import app.jobs.WorkRunner
import app.login.AccessTokenRefresher
import app.login.LoginProvider
import app.login.ServiceLoginHandler
import app.metrics.GaugeInfo
import app.metrics.GaugeRecord
import app.metrics.ProcessState
import app.monitoring.SafeExecutor
import app.observe.MutableObservableData
import app.observe.ObservableData
import app.preview.Holder
import app.processing.Gate
import app.processing.Item
import app.results.ResultCallback
import app.review.ReviewTask
import app.room.BoundQuery
import app.room.RoomStore
import app.tasks.PendingTask
import app.tasks.ResultContinuation
import app.tasks.TaskContinuation
import app.tasks.TaskSource
import app.transport.MetricTransport
import app.ui.CancellationSignals
import app.worklog.WorkLogger
import com.facebook.FacebookException
import com.facebook.FacebookServiceException
import com.google.firebase.perf.session.gauges.GaugeManager
import io.sentry.ISpan
import io.sentry.Sentry
import io.sentry.SentryLevel
import io.sentry.android.core.SentryAndroidOptions
import java.io.IOException
import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

// Runs one of several small tasks, chosen by kind, on the three stored values.
class TaskRunnable(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val registry = (first as ActionHandler).registry
                val nodes = registry.nodes as HashSet<Any?>
                val node = third as Node
                // The node goes into the set before its executor is mapped, so both collections
                // hold the same key. A node already present keeps one set entry, and its executor
                // is replaced.
                nodes.add(node)
                (registry.executors as ArrayMap<Any?, Any?>).put(node, second as Executor)
            }

            1 -> {
                val flashCapture = first as ScreenFlashCapture
                AppLog.debug("Camera2CapturePipeline", "ScreenFlashTask#preCapture: invoking applyScreenFlashUi")
                val currentTimeMillis = System.currentTimeMillis()
                // The deadline is three seconds from now: for example, now = 1000 ms gives 4000
                // ms.
                val expirationTime = TimeUnit.SECONDS.toMillis(3L) + currentTimeMillis
                // The listener is read from the shared reference when this runs, so the value
                // stored last is used, and a null value fails the cast.
                val listener = (second as AtomicReference<*>).get() as ScreenFlashUi
                // apply returns before the completer is completed with null, so anything waiting
                // on it resumes only after the flash UI call.
                flashCapture.screenFlash.apply(expirationTime, listener)
                (third as Completer).set(null)
            }

            2 -> {
                val task = first as SurfaceTask
                // Passes the session and surface to the task's callback on whatever thread runs
                // this Runnable.
                task.callback.onSurfacePrepared(second as CameraCaptureSession, third as Surface)
            }

            3 -> {
                val monitor = first as PaymentSummaryCheckListener
                val controller = second as SyncRepository
                val future = third as CompleterFuture
                // Logs first, then removes the future; a future that is not in the list leaves the
                // list unchanged.
                Log.d("RequestMonitor", "RequestListener $controller done $monitor")
                (monitor.requests as MutableList<Any?>).remove(future)
            }

            4 -> {
                val login = first as LoginProvider
                val request = second as AccessTokenRefresher
                val bundle = third as Bundle?
                try {
                    // onComplete with the bundle runs only if process returns normally. A
                    // FacebookException instead reports a null bundle with the error, and any
                    // other exception propagates out of run.
                    login.process(request, bundle)
                    login.onComplete(request, bundle, null)
                } catch (ex: FacebookException) {
                    login.onComplete(request, null, ex)
                }
            }

            5 -> {
                val login = first as ServiceLoginHandler
                val request = second as AccessTokenRefresher
                val bundle = third as Bundle?
                try {
                    // onSuccess and onError never both run, because onSuccess is reached only when
                    // process does not throw.
                    login.process(request, bundle)
                    login.onSuccess(request, bundle)
                } catch (ex: FacebookServiceException) {
                    // The service exception is caught before the general one because it is the
                    // more specific type. Its request error supplies the type, message and code,
                    // with the code turned into a string.
                    val error = ex.requestError
                    login.onError(request, error.errorType, error.errorMessage(), error.errorCode.toString())
                } catch (ex: FacebookException) {
                    // For other failures only the message is passed, and the type and code are
                    // null.
                    login.onError(request, null, ex.message, null)
                }
            }

            6 -> {
                val liveData: ObservableData = (first as BytesDeserializer).value as MutableObservableData
                // Removing the previous observer before adding the new one keeps one of them
                // attached; previous may be null on the first attach.
                val previous = second as StateObserver?
                if (previous != null) {
                    liveData.removeObserver(previous)
                }
                liveData.addObserver(third as StateObserver)
            }

            7 -> {
                val gate = first as Gate
                val onGateOpen = second as Runnable
                val onGateFail = third as Runnable
                // Exactly one of the two runnables runs, chosen by the gate's open flag at the
                // moment this executes.
                if (gate.open) onGateOpen.run() else onGateFail.run()
            }

            8 -> {
                val userManager = first as AccountApi
                val item = second as Item
                val entry = third as Map.Entry<*, *>
                userManager.handleEntry(item, entry)
            }

            9 -> {
                val toggle = first as Toggle
                // As in kind 7, the toggle's enabled flag picks which one of the two runnables
                // runs.
                if (toggle.enabled) (second as Runnable).run() else (third as Runnable).run()
            }

            10 -> {
                val holder = first as Holder
                val surfaceViewImpl = holder.surfaceCallback
                // Any earlier request is cancelled before the new one is examined.
                surfaceViewImpl.cancelPreviousRequest()
                val invalidated = surfaceViewImpl.invalidated
                val request = second as SurfaceHandle
                // When the surface was invalidated, the flag is reset, and the incoming request is
                // cancelled and its ready completer completed with null, so the request is not
                // stored.
                if (invalidated) {
                    surfaceViewImpl.invalidated = false
                    request.cancel()
                    request.readyCompleter.set(null)
                } else {
                    // Otherwise the new request, its listener and its target size replace the
                    // stored ones, and surfaceProvided is reset to false before completion is
                    // tried.
                    surfaceViewImpl.request = request
                    surfaceViewImpl.completionListener = third as HistoryMergeFlow
                    val resolution = request.resolution
                    surfaceViewImpl.targetSize = resolution
                    surfaceViewImpl.surfaceProvided = false
                    // When completion is not yet possible, the holder is fixed to the request's
                    // resolution (for example 1920x1080), and completion waits for a new surface.
                    if (!surfaceViewImpl.tryToComplete()) {
                        AppLog.debug("SurfaceViewImpl", "Wait for new Surface creation.")
                        surfaceViewImpl.view.surfaceView.holder.setFixedSize(resolution.width, resolution.height)
                    }
                }
            }

            11 -> {
                val container = first as ViewGroup
                val effect = third as e_2
                // The container's transition for the view ends before the effect object is handed
                // on.
                container.endViewTransition(second as View)
                effect.c.a.c(effect)
            }

            12 -> {
                val operation = third as o
                val inFragment = (first as E0_2).c
                val outFragment = (second as E0_2).c
                val transitionImpl = s0_2.a
                if (operation.o) {
                    outFragment.enterTransitionCallback
                } else {
                    inFragment.enterTransitionCallback
                }
            }

            13 -> {
                val call = (first as CallWrapper).call as HttpCall
                // Cancellation is checked when this runs, so a call cancelled before delivery
                // reports an IOException("Canceled") instead of the stored response.
                val canceled = call.state.isCanceled()
                val callback = second as HttpCallback
                if (canceled) {
                    callback.onFailure(call, IOException("Canceled"))
                } else {
                    callback.onResponse(call, third as HttpResponse)
                }
            }

            14 -> {
                // The stored throwable is passed to the callback unchanged.
                val call = (first as CallWrapper).call as HttpCall
                (second as HttpCallback).onFailure(call, third as Throwable)
            }

            15 -> {
                val runnable = second as Runnable
                val executor = first as SafeExecutor
                // Any throwable from the task is swallowed. A warning naming the task is logged
                // only when a name was supplied, so unnamed tasks fail without a log entry.
                try {
                    runnable.run()
                } catch (_: Throwable) {
                    val taskName = third as String?
                    if (taskName != null) {
                        (executor.options as SentryAndroidOptions).logger
                            .log(SentryLevel.WARNING, "Failed to execute $taskName")
                    }
                }
            }

            16 -> {
                val state = third as ProcessState
                GaugeManager.a(first as GaugeManager, second as String, state)
            }

            17 -> {
                val transport = first as MetricTransport
                val builder = GaugeRecord.newBuilder()
                // ensureMutable is called before setInfo writes into the builder's instance.
                builder.ensureMutable()
                GaugeRecord.setInfo(builder.instance as GaugeRecord, second as GaugeInfo)
                // The record is logged together with the process state stored as third.
                transport.log(builder, third as ProcessState)
            }

            18 -> {
                val completer = second as Completer
                val task = third as ReviewTask
                // The cancel flag is checked once before the task starts; if it is already set,
                // nothing runs and the completer is left untouched.
                if (!(first as AtomicBoolean).get()) {
                    try {
                        task.execute()
                        completer.set(null)
                    } catch (ex: Throwable) {
                        // Any throwable, errors included, completes the completer exceptionally
                        // instead of escaping run.
                        completer.setException(ex)
                    }
                }
            }

            19 -> {
                val completer = second as Completer
                val lambda = third as Lambda<*>
                if (!(first as AtomicBoolean).get()) {
                    try {
                        // Same flow as kind 18, but the completer receives the lambda's return
                        // value.
                        completer.set((lambda as Function0<*>).invoke())
                    } catch (ex: Throwable) {
                        completer.setException(ex)
                    }
                }
            }

            20 -> {
                val processor = first as BinaryjsonDeserializer
                val future = second as CompleterFuture
                val task = third as JobTask
                // reschedule defaults to true, so an interrupted wait or a failed future still
                // reports reschedule = true.
                var reschedule = true
                try {
                    reschedule = future.delegate.get() as Boolean
                } catch (_: InterruptedException) {
                    // reschedule keeps its default
                } catch (_: ExecutionException) {
                    // reschedule keeps its default
                }
                // Under the lock, the worker is removed only if it is still this task, so another
                // worker registered later under the same id is kept.
                synchronized(processor.lock) {
                    val workKey = WorkIds.idOf(task.spec)
                    val workId = workKey.id
                    if (processor.getWorker(workId) === task) {
                        processor.removeWorker(workId)
                    }
                    WorkLogger.get().debug(
                        BinaryjsonDeserializer.TAG,
                        BinaryjsonDeserializer::class.java.simpleName + " " + workId + " executed; reschedule = " + reschedule
                    )
                    // Listeners are notified inside the lock, after the removal, with the work key
                    // and the reschedule flag.
                    for (listener in processor.listeners as ArrayList<ExecutionListener>) {
                        listener.onExecuted(workKey, reschedule)
                    }
                }
            }

            21 -> {
                val jobStore = (first as ResultCallback).result as BinaryjsonDeserializer
                jobStore.start(second as BinaryStreamReader, third as BytesDeserializer)
            }

            22 -> {
                val completionSource = first as TaskSource
                val continuation = second as TaskContinuation
                val frame = third as PendingTask
                try {
                    // A null result from the continuation completes the source with null.
                    // Otherwise the source completes only when the returned task finishes, through
                    // a kind-1 TaskContinuation.
                    val previous = continuation.then(frame) as PendingTask?
                    if (previous == null) {
                        completionSource.setResult(null)
                    } else {
                        previous.continueWith(TaskContinuation(completionSource, 1))
                    }
                } catch (_: CancellationException) {
                    // Cancellation marks the source's task as cancelled; if that task has already
                    // completed, run throws an IllegalStateException.
                    if (!completionSource.task.trySetCancelled()) throw IllegalStateException("Cannot cancel a completed task.")
                } catch (ex: Exception) {
                    // Any other exception becomes the task's error.
                    completionSource.setError(ex)
                }
            }

            23 -> {
                val completionSource = first as TaskSource
                val continuation = second as ResultContinuation
                val frame = third as PendingTask
                try {
                    // Unlike kind 22, the continuation's value itself becomes the result, with no
                    // chaining.
                    completionSource.setResult(continuation.then(frame))
                } catch (_: CancellationException) {
                    if (!completionSource.task.trySetCancelled()) throw IllegalStateException("Cannot cancel a completed task.")
                } catch (ex: Exception) {
                    completionSource.setError(ex)
                }
            }

            else -> {
                // Reached for every kind not listed above: it finds work for a name that is not in
                // state 2, 3 or 5, then cancels each match.
                var child: ISpan? = null
                val workSpecQueries = (first as WorkDatabase).w()
                val span = Sentry.getSpan()
                // A child span is opened only when a span is currently active, and it is finished
                // in the finally block.
                if (span != null)
                    child = span.startChild(
                        "db.sql.room",
                        "androidx.work.impl.model.WorkSpecDao"
                    )
                val sqliteQuery = BoundQuery.acquire(
                    1,
                    "SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN "
                            + "(SELECT work_spec_id FROM workname WHERE name=?)"
                )
                // second is the work name, bound to the query's single parameter.
                sqliteQuery.bindString(1, second as String)
                val database: RoomStore = workSpecQueries.database as WorkDatabase_Impl
                database.assertNotSuspending()
                val query = CancellationSignals.query(database, sqliteQuery)
                val dependentWorkIds: ArrayList<String>
                try {
                    // The list is sized to the cursor's row count, so it does not grow while rows
                    // are read.
                    dependentWorkIds = ArrayList(query.count)
                    while (query.moveToNext()) dependentWorkIds.add(query.getString(0))
                } finally {
                    // The cursor, span and query are released even if reading a row throws.
                    query.close()
                    child?.finish()
                    sqliteQuery.release()
                }
                // Cancelling happens only after the cursor is closed, once for each id, using the
                // runner stored as third.
                for (dependentWorkId in dependentWorkIds) {
                    ScreenComposables.cancelWorkRecursively(
                        third as WorkRunner,
                        dependentWorkId
                    )
                }
            }
        }
    }

    /**
     * Builds a kind-19 task; the function must be a Lambda instance or the cast fails.
     */
    constructor(cancelled: AtomicBoolean, completer: Completer, function: Function0<*>) : this(
        cancelled,
        completer,
        function as Lambda<*>,
        19
    )
}
