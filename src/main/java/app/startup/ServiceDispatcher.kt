/*
 * Implements many single-method callback interfaces in one class. Component creation, the colour
 * transfer functions and the completion handler switch on kind; the other callbacks ignore it and
 * return identity, fixed or pass-through values. The database function lists transport contexts
 * that have events, and the completion handler sets up crash handling, uploads stored crash-shield
 * reports or starts the watchdog.
 */
package app.startup

import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import app.activityresult.ActivityResultCallback
import app.animation.Easing
import app.background.ComponentFactory
import app.background.RegistrarProcessor
import app.color.DoubleOperator
import app.components.ClearAllSessionUseCase
import app.core.Instruments
import app.core.ReportLoader
import app.crash.CrashHandler
import app.db.statements.Logs
import app.executors.PaymentMethodSelectCoroutine
import app.features.Feature
import app.features.FeatureCallback
import app.features.FeatureManager
import app.features.NameFilter
import app.instrument.CrashShieldState
import app.instrument.InstrumentFiles
import app.monitoring.ReportCallback
import app.monitoring.Watchdog
import app.monitoring.WatchdogScheduler
import app.network.ApiRequest
import app.privacy.DataProcessing
import app.reports.CrashReports
import app.sdk.BatchTask
import app.sdk.RequestBatch
import app.sdk.SdkCore
import app.sdk.SdkSettings
import app.tasks.Task
import app.tasks.TaskContinuation
import app.transport.TransportContext
import app.transport.priority.Priorities
import app.transport.store.DatabaseFunction
import app.validation.Validation
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.perf.FirebasePerfRegistrar
import io.sentry.Z_2
import io.sentry.h1_2
import java.io.File
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import org.json.JSONException
import org.json.JSONObject

class ServiceDispatcher(val kind: Int) : FeatureCallback, h1_2,
    ComponentFactory, ActivityResultCallback<Boolean>, RegistrarProcessor, TaskContinuation,
    DatabaseFunction, DoubleOperator, Easing, Z_2 {

    /**
     * Identity easing: the output equals the input fraction.
     */
    override fun transform(p0: Float): Float {
        return p0
    }

    /**
     * Expects an SQLiteDatabase. The join with events drops contexts that have no events, and
     * distinct keeps one row per context however many events it has.
     */
    override fun apply(input: Any?): Any? {
        val database = input as SQLiteDatabase
        val query =
            "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id"
        database.rawQuery(query, emptyArray()).use { cursor ->
            val results = ArrayList<Any?>()
            while (cursor.moveToNext()) {
                val builder = TransportContext
                    .builder()
                // Column 0, _id, is selected but not read; backend name, priority and extras come
                // from columns 1 to 3.
                builder.setBackendName(cursor.getString(1))
                builder.priority = Priorities.fromValue(cursor.getInt(2))
                val base64Extras: String? = cursor.getString(3)
                // Extras are stored as Base64 text and decoded with default flags; a null column
                // stays null rather than becoming an empty array.
                builder.extras =
                    if (base64Extras == null) null else Base64.decode(base64Extras, 0)
                results.add(builder.build())
            }
            return results
        }
    }

    /**
     * Kinds 9, 12 to 18 and 20 have their own branches; any other kind, such as 19 or 21, goes to
     * the last factory.
     */
    override fun create(container: ClearAllSessionUseCase): Any {
        return when (kind) {
            9 -> AbtRegistrar.a(container)
            // Kinds 12 to 14 ignore the container and cast a value held by ExecutorsRegistrar to
            // ScheduledExecutorService.
            12 ->  ExecutorsRegistrar.a.get() as ScheduledExecutorService
            13 ->  ExecutorsRegistrar.c.get() as ScheduledExecutorService
            14 ->  ExecutorsRegistrar.b.get() as ScheduledExecutorService
            15 ->  PaymentMethodSelectCoroutine.INSTANCE
            16 ->  TransportRegistrar.c(container)
            17 ->  TransportRegistrar.b(container)
            18 ->  TransportRegistrar.a(container)
            20 ->  FirebaseInstallationsRegistrar.a(container)
            else -> FirebasePerfRegistrar.a(container)
        }

    }

    override fun onActivityResult(result: Boolean) {
        // The result is not used.
    }

    override fun process(p0: ComponentRegistrar): List<Component<*>> {
        return p0.getComponents()
    }

    /**
     * Ignores the task and yields -1 as the continuation result.
     */
    override fun then(application: Task): Any {
        return -1
    }

    override fun f(): Any? {
        return null
    }

    /**
     * Kind 24 encodes and kind 25 decodes; any other kind returns d unchanged. Both work on the
     * magnitude and restore the sign with copySign, so -0.5 maps to the negative of 0.5's result.
     */
    override fun applyAsDouble(d: Double): Double {
        return when (kind) {
            24 -> {
                // Linear value to gamma-encoded value
                var a = if (d < 0.0) -d else d
                val divisor: Double
                // For d = 0.5: 0.5^0.41667 ≈ 0.7492, minus 0.05213 is 0.6971, divided by 0.94787
                // is ≈ 0.7354. Below the knee the value is scaled linearly, so 0.001 becomes ≈
                // 0.0129.
                if (a >= 0.0031308049535603718) {
                    a = Math.pow(a, 0.4166666666666667) - 0.05213270142180095
                    divisor = 0.9478672985781991
                } else {
                    divisor = 0.07739938080495357
                }
                Math.copySign(a / divisor, d)
            }
            25 -> {
                // Gamma-encoded value to linear value
                val a = if (d < 0.0) -d else d
                // Inverse of kind 24: 0.94787 × 0.7354 + 0.05213 ≈ 0.7492, and 0.7492^2.4 ≈ 0.5.
                // The knee 0.04045 equals 0.0031308 ÷ 0.0774, so both branches meet where kind
                // 24's do.
                val res = if (a >= 0.04045) {
                    Math.pow(0.9478672985781991 * a + 0.05213270142180095, 2.4)
                } else {
                    a * 0.07739938080495357
                }
                Math.copySign(res, d)
            }
            else -> {
                return d
            }
        }
    }

    /**
     * Does nothing when p0 is false. Kind 4 sets up crash handling, kind 5 starts Instruments, and
     * any other kind starts the watchdog.
     */
    override fun onCompleted(p0: Boolean) {
        when(kind){
            4-> {
                if (p0) {
                    // Holding the lock makes the check and install of the handler atomic, so
                    // concurrent calls cannot install two CrashHandler instances.
                    synchronized(CrashHandler.lock) {
                        if (SdkSettings.isAutoLogEnabled()) {
                            CrashReports.sendStored()
                        }
                        if (CrashHandler.instance != null) {
                            Logs.warn(
                                "E4.a",
                                "Already enabled!"
                            )

                        } else {
                            // The new handler wraps the previous default, which may be null; a
                            // later call only logs a warning.
                            val defaultHandler: Thread.UncaughtExceptionHandler? =
                                Thread.getDefaultUncaughtExceptionHandler()
                            val handler = CrashHandler(defaultHandler)
                            CrashHandler.instance = handler
                            Thread.setDefaultUncaughtExceptionHandler(handler)
                        }
                    }
                    // Reports are uploaded only when auto logging is on and data processing is not
                    // restricted; the enabled flag is set either way.
                    if (FeatureManager.isEnabled(Feature.CrashShield)) {
                        CrashShieldState.enabled = true
                        if (SdkSettings.isAutoLogEnabled() && !DataProcessing.isRestricted()) {
                            val directory: File? = InstrumentFiles.getDirectory()
                            // A missing directory and a failed listing both give an empty array,
                            // so no requests are built.
                            val files: Array<File> =
                                if (directory == null) emptyArray()
                                else directory.listFiles(NameFilter(3)) ?: emptyArray()
                            val createdFacebookReports = ArrayList<ApiRequest>()
                            for (file in files) {
                                val report = ReportLoader.load(file)
                                // A valid report becomes a POST to the app id's instruments path
                                // with its text under crash_shield; invalid reports and JSON
                                // errors skip just that report.
                                if (report.isValid()) {
                                    val params = JSONObject()
                                    try {
                                        params.put(
                                            "crash_shield",
                                            report.toString()
                                        )
                                        val postRequest =
                                            ApiRequest.newPost(
                                                null,
                                                String.format(
                                                    "%s/instruments",
                                                    SdkCore.getAppId()
                                                ),
                                                params,
                                                ReportCallback(report, 2)
                                            )
                                        createdFacebookReports.add(postRequest)
                                    } catch (e: JSONException) {
                                    }
                                }
                            }
                            // Requests go out together as one batch on the SDK executor, and
                            // nothing is sent when no report was valid.
                            if (createdFacebookReports.isNotEmpty()) {
                                val batch = RequestBatch(createdFacebookReports)
                                Validation.checkBatch(batch)
                                BatchTask(batch).executeOnExecutor(
                                    SdkCore.getExecutor()
                                )
                            }
                        }
                    }
                    FeatureManager.isEnabled(Feature.ThreadCheck)
                }
            }
            5->{
                if (p0) Instruments.start()
            }
            else ->{   if (p0) {
                synchronized(Watchdog::class.java) {
                    // getAndSet under the class lock lets only the first call send stored reports
                    // and schedule the check; later calls see true and skip both.
                    if (!Watchdog.started.getAndSet(true)) {
                        if (SdkSettings.isAutoLogEnabled()) {
                            Watchdog.sendStoredReports()
                        }
                        // The check runs at once, then 500 ms after each run ends, since the delay
                        // is fixed rather than the rate.
                        WatchdogScheduler.scheduler
                            .scheduleWithFixedDelay(
                                WatchdogScheduler.checkTask,
                                0L, 500L, TimeUnit.MILLISECONDS
                            )
                    }
                }
            }}
        }

}

}
