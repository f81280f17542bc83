/*
 * Runs one of several deferred actions, chosen by kind, whose inputs sit in four untyped slots,
 * first to fourth. Each branch casts those slots back to fixed types, so the order in which a
 * constructor fills them must match the casts, or `as` throws ClassCastException. Kinds 0 to 2
 * forward camera capture events, and 3 writes a GATT characteristic. Kind 5 registers a listener,
 * 6 and 7 apply request options and complete a completer, 8 releases a preview surface, and 9
 * draws a view for a screenshot. Kind 10 cancels and reschedules work; any other kind runs an
 * event prediction on a view tree.
 */
package app.tasks

// The kinds of ActionRunnable whose classes are in no file of the build (camera capture, Bluetooth GATT, WorkManager,
// request options, event prediction), moved out of ActionRunnable.kt unchanged with the GATT constructor; they go
// back into its `when` when those pieces come in. This file stays out of the build.

import android.bluetooth.BluetoothGattCharacteristic
import android.graphics.Canvas
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.os.Build
import android.util.Log
import android.view.Surface
import android.view.View
import androidx.work.impl.WorkDatabase
import app.bluetooth.GattPeripheral
import app.bluetooth.GattResult
import app.bluetooth.PeripheralCallback
import app.bluetooth.WriteType
import app.camera.CallbackRegistry
import app.camera.PreviewSurfaceRequest
import app.camera.RequestOptions
import app.checks.SdkChecks
import app.compat.CaptureCallbackForwarder
import app.compat.GattCompat
import app.concurrent.ReleaseFuture
import app.concurrent.ResultCompleter
import app.config.WorkSettings
import app.model.ModelRunner
import app.model.ModelTask
import app.preview.TextureViewPreview
import app.records.RecordKey
import app.records.RecordListener
import app.records.ScheduledWorkId
import app.request.RequestOptionsApplier
import app.scheduling.SchedulerSupport
import app.scheduling.WorkScheduler
import app.sdk.AppContextHolder
import app.session.SessionOptionsApplier
import app.suggest.PredictionStore
import app.suggest.SuggestedEventListener
import app.support.BleLogger
import app.support.CameraLog
import app.support.FeatureExtraction
import app.support.PredictedEvents
import io.sentry.ILogger
import io.sentry.SentryLevel
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import org.json.JSONObject
import timber.log.Timber

    /**
     * Fills the slots in the order branch 3 reads them back: peripheral, callback, value,
     * characteristic.
     */
    constructor(
        peripheral: GattPeripheral,
        callback: PeripheralCallback,
        value: ByteArray,
        characteristic: BluetoothGattCharacteristic
    ) {
        kind = 3
        val writeType = WriteType.WITH_RESPONSE
        first = peripheral
        second = callback
        third = value
        fourth = characteristic
    }

            /**
             * Kinds 0 to 2 all pass session and request to the forwarder's wrapped callback; only
             * the fourth slot's type differs (TotalCaptureResult, CaptureResult or
             * CaptureFailure).
             */
            0 -> (first as CaptureCallbackForwarder).wrappedCallback
                .onCaptureCompleted(second as CameraCaptureSession, third as CaptureRequest, fourth as TotalCaptureResult)
            1 -> (first as CaptureCallbackForwarder).wrappedCallback
                .onCaptureProgressed(second as CameraCaptureSession, third as CaptureRequest, fourth as CaptureResult)
            2 -> (first as CaptureCallbackForwarder).wrappedCallback
                .onCaptureFailed(second as CameraCaptureSession, third as CaptureRequest, fourth as CaptureFailure)
            3 -> {
                val peripheral = first as GattPeripheral
                val callback = second as PeripheralCallback
                val value = third as ByteArray
                val characteristic = fourth as BluetoothGattCharacteristic
                val writeType = WriteType.WITH_RESPONSE
                // The write is attempted only when a GATT handle exists and the peripheral's state
                // equals 2; otherwise the callback hears CONNECTION_CANCELLED.
                if (peripheral.bluetoothGatt != null && peripheral.state == 2) {
                    // Records the callback and the bytes on the peripheral before the write
                    // starts.
                    peripheral.currentCallback = callback
                    peripheral.currentWriteBytes = value
                    characteristic.writeType = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
                    // With currentMtu at 23 the limit is 20, so a 21-byte value only logs a
                    // warning; the write is still attempted.
                    if (value.size > peripheral.currentMtu - 3) {
                        Timber.tag(GattPeripheral.TAG).log(
                            Log.WARN,
                            "value byte array is longer than allowed by MTU, write will fail if peripheral does not support long writes"
                        )
                    }
                    val writeStarted: Boolean
                    if (peripheral.bluetoothGatt != null) {
                        peripheral.currentWriteBytes = value
                        // Below API 33 the bytes go into characteristic.value and
                        // writeCharacteristic returns a Boolean. From 33 on, GattCompat returns an
                        // Int status, and only 0 counts as started.
                        if (Build.VERSION.SDK_INT < 33) {
                            characteristic.writeType = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
                            characteristic.value = value
                            writeStarted = peripheral.bluetoothGatt!!.writeCharacteristic(characteristic)
                        } else {
                            var result: Int? = null
                            val gatt = peripheral.bluetoothGatt
                            if (gatt != null) {
                                result = GattCompat.writeCharacteristic(gatt, characteristic, peripheral.currentWriteBytes)
                            }
                            writeStarted = result != null && result == 0
                        }
                    } else {
                        writeStarted = false
                    }
                    // A started write is logged with each byte as two lowercase hex digits.
                    // Masking with 0xff turns byte -1 into 255, which prints as "ff" rather than a
                    // sign-extended value.
                    if (writeStarted) {
                        val builder = StringBuilder()
                        for (b in value) {
                            builder.append(String.format("%02x", b.toInt() and 0xff))
                        }
                        BleLogger.debug(
                            GattPeripheral.TAG,
                            "writing <%s> to characteristic <%s>",
                            builder.toString(),
                            characteristic.uuid
                        )
                        // Returns early on success, which skips the completedCommand call below.
                        return
                    }
                    BleLogger.error(
                        GattPeripheral.TAG,
                        "writeCharacteristic failed for characteristic: %s",
                        characteristic.uuid
                    )
                    // A refused write is reported with an empty byte array and
                    // WRITE_NOT_PERMITTED.
                    callback.onCharacteristicWrite(peripheral, ByteArray(0), characteristic, GattResult.WRITE_NOT_PERMITTED)
                } else {
                    callback.onCharacteristicWrite(peripheral, ByteArray(0), characteristic, GattResult.CONNECTION_CANCELLED)
                }
                // Reached after either failure report, so every failed or cancelled write ends
                // with completedCommand.
                peripheral.completedCommand()
            }
            /**
             * Registers the listener under the record key, with delivery through the executor.
             */
            5 -> (first as CallbackRegistry).addCallback(second as RecordKey, third as Executor, fourth as RecordListener)
            6 -> {
                val options = second as RequestOptions
                val parameters = third as Map<*, *>
                val completer = fourth as ResultCompleter
                val applier = first as SessionOptionsApplier
                // Success completes with null. Only a RuntimeException goes to the completer;
                // other throwables leave the completer unset and propagate.
                try {
                    applier.delegate.applyOptions(options, parameters)
                    completer.set(null)
                } catch (e: RuntimeException) {
                    completer.setException(e)
                }
            }
            /**
             * Same as kind 6 except that the applier is a RequestOptionsApplier.
             */
            7 -> {
                val options = second as RequestOptions
                val parameters = third as Map<*, *>
                val completer = fourth as ResultCompleter
                val applier = first as RequestOptionsApplier
                try {
                    applier.delegate.applyOptions(options, parameters)
                    completer.set(null)
                } catch (e: RuntimeException) {
                    completer.setException(e)
                }
            }
            8 -> {
                val preview = first as TextureViewPreview
                CameraLog.debug("TextureViewImpl", "Safe to release surface.")
                val listener = preview.surfaceNotInUseListener
                // The not-in-use listener is called at most once and then cleared, before the
                // surface is released.
                if (listener != null) {
                    listener.onSurfaceNotInUse()
                    preview.surfaceNotInUseListener = null
                }
                (second as Surface).release()
                // The future and the request are cleared only if they are the same instances (===)
                // this action captured, so newer ones set in the meantime are kept.
                if (preview.surfaceReleaseFuture === third as ReleaseFuture) {
                    preview.surfaceReleaseFuture = null
                }
                if (preview.surfaceRequest === fourth as PreviewSurfaceRequest) {
                    preview.surfaceRequest = null
                }
            }
            9 -> {
                val view = first as View
                val canvas = second as Canvas
                val logger = third as ILogger
                val latch = fourth as CountDownLatch
                // Any Throwable from draw is logged at ERROR rather than thrown. The finally block
                // counts the latch down on both paths, so a waiter is not left blocked when
                // drawing fails.
                try {
                    view.draw(canvas)
                } catch (e: Throwable) {
                    logger.log(SentryLevel.ERROR, "Taking screenshot failed (view.draw).", e)
                } finally {
                    latch.countDown()
                }
            }
            10 -> {
                @Suppress("UNCHECKED_CAST")
                val schedulers = first as List<WorkScheduler>
                // Cancels the work spec id with every scheduler first, then hands settings,
                // database and the same schedulers to SchedulerSupport.schedule.
                for (scheduler in schedulers) {
                    scheduler.cancel((second as ScheduledWorkId).workSpecId)
                }
                SchedulerSupport.schedule(third as WorkSettings, fourth as WorkDatabase, schedulers)
            }
            else -> {
                val viewTree = first as JSONObject
                val buttonText = second as String
                val listener = third as SuggestedEventListener
                val pathId = fourth as String
                try {
                    val context = AppContextHolder.getApplicationContext()
                    // Takes the app name from AppContextHolder.applicationName. Failing that, it
                    // uses the label resource, or nonLocalizedLabel when labelRes is 0. Any
                    // exception here gives an empty name.
                    val appName: String = try {
                        SdkChecks.ensureInitialized()
                        AppContextHolder.applicationName ?: run {
                            val applicationInfo = context.applicationInfo
                            val labelRes = applicationInfo.labelRes
                            if (labelRes == 0) {
                                applicationInfo.nonLocalizedLabel.toString()
                            } else {
                                context.getString(labelRes)
                            }
                        }
                    } catch (e: Exception) {
                        ""
                    }
                    // Lowercased with the default locale, and used for both the dense and the text
                    // features.
                    val lowerAppName = appName.lowercase(Locale.getDefault())
                    val denseFeatures = FeatureExtraction.denseFeatures(lowerAppName, viewTree)
                    val textFeature = FeatureExtraction.textFeature(buttonText, listener.activityName, lowerAppName)
                    // Without dense features no prediction runs and nothing is stored.
                    if (denseFeatures != null) {
                        val predictions = ModelRunner.predict(
                            ModelTask.MTML_APP_EVENT_PREDICTION,
                            arrayOf(denseFeatures),
                            arrayOf(textFeature)
                        )
                        if (predictions != null) {
                            // One row of features goes in, so the first prediction is the one for
                            // this view tree.
                            val predictedEvent = predictions[0]
                            // Every prediction, "other" included, is stored under pathId, but only
                            // a prediction other than "other" is processed further.
                            PredictionStore.add(pathId, predictedEvent)
                            if (predictedEvent != "other") {
                                PredictedEvents.process(predictedEvent, buttonText, denseFeatures)
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Prediction is best-effort; failures are ignored.
                }
            }
