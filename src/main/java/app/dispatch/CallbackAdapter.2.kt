// The other kinds of CallbackAdapter (camera capture, futures, activity results, Play services
// resolution, dropped-log queries, wallet and coupon callbacks), moved out unchanged: their targets
// and interfaces are in no file of the build yet. Kind 10 (the referral link) stays in CallbackAdapter.kt.
package app.dispatch

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.IntentSender
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import android.os.Parcelable
import androidx.camera.core.ImageCaptureException
import app.activityresult.ActivityOutcome
import app.activityresult.ActivityResultHandler
import app.compose.CallbackDispatcher
import app.capture.ImageAvailableListener
import app.capture.ImageReaderHandle
import app.capturecore.CaptureError
import app.capturecore.PendingCapture
import app.chain.AsyncTransform
import app.chain.ReadyFuture
import app.chain.TimedFuture
import app.common.FieldBundle
import app.core.AppLog
import app.core.FutureWrappers
import app.coroutines.Launcher
import app.coupon2.SelectCouponModel
import app.eventstore.SqlEventStore
import app.functions.Mapper
import app.futures.Completer
import app.futures.Resolver
import app.handlers.ResultForwarder
import app.imaging.FrameReader
import app.imaging.StateEvent
import app.imaging.StateListener
import app.listeners.FailureListener
import app.listeners.SuccessListener
import app.dialog.LocationActivity
import app.mapping.ResultMapper
import app.observe.ScopeProvider
import app.pending.AsyncResult
import app.pipeline.CaptureRequestReader
import app.preview.TextureViewPreview
import app.processing.SettableResult
import app.processing.SurfaceOutputHandle
import app.reports.MetricsReport
import app.state.StateCell
import app.storage.DatabaseWork
import app.ui.ParcelableExtras
import app.values.MappedValue
import app.wallet.RefreshWalletsTask
import app.wallet.WalletUiState
import com.google.android.gms.common.api.ResolvableApiException
import com.selvinor.preferred_wallet.PreferredWalletActivity
import com.selvinor.preferred_wallet.PreferredWalletViewModel
import com.selvinor.select_coupon.SelectCouponsActivity
import com.selvinor.select_coupon.SelectCouponsViewModel
import com.selvinor.user_wuzz.WuzzListActivity
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlin.Pair


/**
 * Every interface method picks its behaviour from kind and casts target to the type that kind
 * needs, so a target that doesn't match its kind fails with ClassCastException on first use;
 * onSuccess, onCompleteListener, queryDroppedLogs, onResolutionFailure and transform ignore kind.
 */
class CallbackAdapter(val target: Any?, val kind: Int) : Resolver, AsyncTransform, ImageAvailableListener,
    SuccessListener, StateListener, ActivityResultHandler, FailureListener, Mapper, DatabaseWork {

    /**
     * The pipeline argument is not kept: only the submitter is stored, as the target of kind 4.
     */
    constructor(pipeline: CapturePipeline, submitter: StillCaptureSubmitter) : this(submitter, 4)

    /**
     * Passes the value straight to the target's invoke.
     */
    override fun onSuccess(value: Any?) {
        (target as CallbackDispatcher).invoke(value)
    }

    /**
     * Kind 5 builds a timed wait for a capture result; every other kind hands the result to the
     * target ResultMapper and casts its answer.
     */
    override fun apply(result: Any?): AsyncResult {
        return when (kind) {
            5 -> {
                // A null result counts as false, because the test below compares against true.
                val enabled = result as Boolean?
                val pipeline = target as CapturePipeline
                val future: AsyncResult
                // When the feature is off or unknown, an already finished empty result is returned
                // and no listener is registered.
                if (true == enabled) {
                    val timeoutNanos = pipeline.timeoutNanos
                    val check = ParkingHistoryItem(2)
                    // Nanoseconds are truncated to whole milliseconds, e.g. 1_500_999_999 becomes
                    // 1500.
                    val timeoutMillis = TimeUnit.NANOSECONDS.toMillis(timeoutNanos)
                    // The holder wraps the check and carries the future that the listener's
                    // outcome finishes.
                    val request = ListenerHolder(check)
                    val handler = pipeline.actionHandler
                    // The holder is added to the action handler's result listeners before its
                    // future is read, so the wait covers results that arrive from now on.
                    handler.addResultListener(request)
                    // Built with kind 7, the handler and the holder; it is hooked to the result
                    // future below.
                    val removal = ActionRunnable(7, handler, request)
                    val resultFuture = request.future
                    // The runnable is registered on the future's delegate and runs on the
                    // handler's executor, not on the caller's thread.
                    resultFuture.delegate.addListener(removal, handler.executor)
                    // The result future is limited by timeoutMillis on the pipeline's executor,
                    // then wrapped as an AsyncResult.
                    future = FutureWrappers.wrap(TimedFuture(resultFuture, pipeline.executor, timeoutMillis, 0))
                } else {
                    future = ReadyFuture.EMPTY
                }
                future
            }

            else -> (target as ResultMapper).invoke(result) as AsyncResult
        }
    }

    /**
     * Each kind stores the completer or passes it on, and returns a string naming the operation.
     */
    override fun attachCompleter(activity: Completer): Any {
        return when (kind) {
            0 -> {
                val handler = target as ActionHandler
                // The work is posted to the handler's executor with the completer instead of
                // running on the caller's thread.
                handler.executor.execute(ActionRunnable(0, handler, activity))
                "updateSessionConfigAsync"
            }

            2 -> {
                val session = target as CaptureSession
                // The completer is attached before the flag is set, so the flag is only set once
                // something holds the completer.
                session.pipeline.precapture.attach(activity)
                session.state.aePrecaptureStarted = true
                "AePreCapture"
            }

            3 -> {
                (target as PostCaptureTask).session.captureControl.release()
                activity.set(null)
                "invokePostCaptureFuture"
            }

            4 -> {
                // The callback gets the completer, so the submitted capture can finish this
                // future.
                val callback = StillCaptureCallback(activity, 0)
                (target as StillCaptureSubmitter).submit(callback)
                "submitStillCapture"
            }

            // Only stores the completer on the holder; nothing is started here.
            6 -> {
                (target as ListenerHolder).completer = activity
                "waitFor3AResult"
            }

            // Replaces whatever the reference held with a new ScreenFlashUi around the completer.
            7 -> {
                (target as AtomicReference<Any?>).set(ScreenFlashUi(activity, 0))
                "OnScreenFlashUiApplied"
            }

            8 -> {
                // The same as kind 0, with a runnable of kind 8 posted to this handler's executor.
                val holder = target as TriggerHandler
                holder.executor.execute(ActionRunnable(8, holder, activity))
                "triggerAePrecapture"
            }

            11 -> {
                val repository = target as SyncRepository
                // The label includes the repository's toString.
                repository.completer = activity
                "RequestCompleteListener[$repository]"
            }

            20 -> {
                val future = target as SettableResult
                // The label carries the future's hash code.
                future.completer = activity
                "SettableFuture hashCode: ${future.hashCode()}"
            }

            // The completer is kept on the surface output and finishes the close future later.
            21 -> {
                (target as SurfaceOutputHandle).closeCompleter = activity
                "SurfaceOutputImpl close future complete"
            }

            else -> {
                (target as TextureViewPreview).nextFrameCompleter.set(activity)
                "textureViewImpl_waitForNextFrame"
            }
        }
    }

    /**
     * Forwards the event to the target listener unchanged.
     */
    override fun onCompleteListener(stateHandler: StateEvent) {
        (target as StateListener).onCompleteListener(stateHandler)
    }

    /**
     * The result is always cast to ActivityOutcome first, so any other type throws before a kind
     * is chosen.
     */
    override fun onActivityResult(result: Any?) {
        val activityResult = result as ActivityOutcome
        when (kind) {
            17 -> (target as ResultForwarder).invoke(activityResult)
            22 -> {
                // Results other than RESULT_OK, or with no data intent, change nothing.
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val intent = activityResult.data
                    intent?.let {
                        // From API 33 the typed getter is used; older versions read the extra
                        // untyped and cast it safely, which yields null for another type.
                        val coupon = if (Build.VERSION.SDK_INT >= 33) {
                            ParcelableExtras.getParcelable(it, "COUPON_DATA", SelectCouponModel::class.java) as SelectCouponModel?
                        } else {
                            it.getParcelableExtra<Parcelable>(
                                "COUPON_DATA"
                            ) as? SelectCouponModel
                        }
                        // No model in the extra means no state change.
                        coupon?.let { resultCoupon ->
                            val model: SelectCouponsViewModel = (target as SelectCouponsActivity).viewModel
                            with(model) {
                                // A selected coupon becomes pending; an unselected one clears the
                                // applied coupon and triggers a refresh.
                                if (resultCoupon.selected) {
                                    pendingCoupon.update(resultCoupon)
                                } else {
                                    appliedCoupon.update(null)
                                    // A new object each time, so the value always differs from the
                                    // one before.
                                    refreshEvent.update(Any())
                                }
                            }
                        }
                    }
                }
            }

            // Refreshes on any result code; nothing happens when the adapter is null.
            23 -> (target as WuzzListActivity).adapter?.refresh()
            else -> {
                val activity = target as PreferredWalletActivity
                // The wallet refresh is launched in the model's scope only on RESULT_OK.
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val model: PreferredWalletViewModel = activity.viewModel
                    Launcher.launch(ScopeProvider.scopeOf(model), null, 0, RefreshWalletsTask(model, null), 3)
                }
                // The state below is reset whatever the result code.
                val model: PreferredWalletViewModel = activity.viewModel
                var stateCell: StateCell
                var value: Any?
                do {
                    stateCell = model.uiState
                    value = stateCell.value
                } while (!stateCell.compareAndSet(
                        value,
                        WalletUiState.copyWith(
                            value as WalletUiState, null, null, false, false, false,
                            Pair<Boolean, Any?>(false, null), 63
                        )
                    )
                )
            }
        }
    }

    /**
     * Reads all rows of log_event_dropped inside one transaction and builds a MetricsReport from
     * them with a HistoryMergeFlow of kind 10.
     */
    override fun queryDroppedLogs(): Any? {
        val logClient = target as SqlEventStore
        // The bundle starts with an empty entry list and null window and storage, and is shared
        // with the row reader.
        val bundle = FieldBundle(7, false).apply {
            window = null
            entries = ArrayList<Any?>()
            storage = null
            namespace = ""
        }
        // Shared with the row reader, which fills it while the cursor is read.
        val droppedCounts = HashMap<Any?, Any?>()
        val database: SQLiteDatabase = logClient.database()
        // The transaction is marked successful only if reading and the cast succeed; otherwise the
        // exception escapes after endTransaction.
        database.beginTransaction()
        val droppedLogs: MetricsReport
        try {
            droppedLogs = SqlEventStore.readCursor(
                database.rawQuery(
                    "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                    arrayOf<String>()
                ),
                HistoryMergeFlow(logClient, droppedCounts, bundle, 10)
            ) as MetricsReport
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
        return droppedLogs
    }

    /**
     * Kind 9 queues images for the ZSL control, 14 counts and reads a frame, and any other kind
     * delivers an image to a capture request.
     */
    override fun onImageAvailable(reader: ImageReaderHandle) {
        when (kind) {
            9 -> {
                val control = target as ZslControl
                try {
                    // A null image is skipped; an IllegalStateException is logged and not
                    // rethrown.
                    val imageProxy = reader.acquireLatestImage()
                    imageProxy?.let { control.imageQueue.enqueue(it) }
                } catch (ex: IllegalStateException) {
                    AppLog.error(
                        "ZslControlImpl",
                        "Failed to acquire latest image IllegalStateException = ${ex.message}"
                    )
                }
            }

            14 -> {
                val frameReader = target as FrameReader
                // The count rises under the reader's lock, but readFrame runs outside it.
                synchronized(frameReader.lock) {
                    frameReader.pendingCount++
                }
                frameReader.readFrame(reader)
            }

            else -> {
                val captureRequest = target as CaptureRequestReader
                try {
                    val imageProxy = reader.acquireLatestImage()
                    // Without an image, the pending capture, if there is one, gets an error
                    // carrying its request id; with none pending nothing happens.
                    if (imageProxy != null) {
                        captureRequest.onImage(imageProxy)
                    } else {
                        val pending = captureRequest.pending as PendingCapture?
                        pending?.let { capture ->
                            captureRequest.onError(
                                CaptureError(
                                    capture.requestId,
                                    ImageCaptureException("Failed to acquire latest image", null)
                                )
                            )
                        }
                    }
                } catch (ex: IllegalStateException) {
                    // The same error as above, with the exception attached as its cause.
                    val pending = captureRequest.pending as PendingCapture?
                    pending?.let { capture ->
                        captureRequest.onError(
                            CaptureError(capture.requestId, ImageCaptureException("Failed to acquire latest image", ex))
                        )
                    }
                }
            }
        }
    }


    override fun onResolutionFailure(exception: Exception) {
        val activity = target as LocationActivity
        // Only a ResolvableApiException whose R.R equals 6 goes on to a(activity); any other
        // failure is ignored.
        if (exception is ResolvableApiException && 6 == exception.R.R) {
            // These three exceptions are printed and swallowed, so the caller never sees them.
            try {
                exception.a(activity)
            } catch (ex: ActivityNotFoundException) {
                ex.printStackTrace()
            } catch (ex: IntentSender.SendIntentException) {
                ex.printStackTrace()
            } catch (ex: ClassCastException) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Ignores kind; a mapper result that is not a MappedValue throws ClassCastException.
     */
    override fun transform(invitePayloadResultFlow: Any?): Any? {
        return (target as ResultMapper).invoke(invitePayloadResultFlow) as MappedValue
    }
}
