package com.selvinor

import analytics.AnalyticsConfig
import analytics.AnalyticsSetup
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import branch.LogHelper
import app.db.statements.ResultUnwrapper
import branch.ScaleBarView
import channels.SyncRepository
import com.google.firebase.messaging.FirebaseMessaging
import component.ComponentManager
import app.core2.AppComponent
import core.ApplicationInjector
import app.core2.MapInitializerCoroutine
import app.core2.NotificationChannelCleaner
import crash.CrashlyticsApi
import di.GeneratedComponentHolder
import io.sentry.Breadcrumb
import io.sentry.H0_2
import io.sentry.SentryLevel
import io.sentry.android.core.H_2
import io.sentry.android.core.L_2
import io.sentry.android.core.M_2
import io.sentry.android.core.performance.b_2
import io.sentry.r0_2
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch
import mapping.FetchContinuation
import maps.MapsInitializer
import app.factory.SharedFactory
import migration.ChannelMigration
import multidex.MultiDexInstaller
import notifications.NotificationChannelType
import process.ProcessState
import referral.BranchClient
import replay.SessionReplaySettings
import scope.SessionFlagCallback
import app.db.statements.ActivityList
import setup.PreinstallData
import startup.StartupTasks
import supplier.ComposableChild
import timezone.AssetZoneRulesLoader
import timezone.TimeZoneSetup
import topics.TopicContinuation
import tracking.AnalyticsHub
import workers.WorkerFactory
import zone.ZoneRulesRegistry

/**
 * Application entry point. It serves the generated component through getComponent() and runs all
 * SDK, worker and notification-channel setup in onCreate.
 */
class SelvinorApplication : Application(), MapsInitializer, GeneratedComponentHolder {

    lateinit var workerFactory: WorkerFactory
    lateinit var crashlyticsApi: CrashlyticsApi
    lateinit var messagingServiceInitializer: SharedFactory
    lateinit var startupTasks: StartupTasks

    /**
     * Built when the object is constructed, so getComponent() works before onCreate runs.
     * initWorkers casts its generatedComponent() to AppComponent.
     */
    val appComponent: ComponentManager = ComponentManager(ComposableChild(this))

    override fun getComponent(): Any = appComponent.generatedComponent()

    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(context)
        Log.i("MultiDex", "Installing application")
        // On a VM with native multidex support nothing is patched. The manual install below only
        // runs otherwise.
        if (MultiDexInstaller.isVmCapable) {
            Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.")
        } else {
            try {
                val applicationInfo: ApplicationInfo? = try {
                    getApplicationInfo()
                } catch (e: RuntimeException) {
                    LogHelper.warn(
                        "MultiDex",
                        "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                        e
                    )
                    null
                }
                // Without ApplicationInfo (a test Context) there are no source or data dirs to
                // patch from, so installation is skipped rather than failing.
                if (applicationInfo == null) {
                    Log.i(
                        "MultiDex",
                        "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled."
                    )
                    return
                }
                MultiDexInstaller.install(this, File(applicationInfo.sourceDir), File(applicationInfo.dataDir))
            } catch (e: Exception) {
                LogHelper.error("MultiDex", "MultiDex installation failure", e)
                // Every install failure is rethrown, so the process fails at startup instead of
                // running with classes missing.
                throw RuntimeException("MultiDex installation failed (" + e.message + ").")
            }
            Log.i("MultiDex", "install done")
        }
    }

    var isInitialized: Boolean = false

    /**
     * The BranchClient instance is created once under the class lock. Later calls reuse it and
     * only re-apply autoInitEnabled.
     */
    fun configureBranch() {
        // testMode is reset on every call but recomputed only when a new instance is created. A
        // second call leaves it false.
        ResultUnwrapper.testMode = false
        val applicationContext = applicationContext
        val branch = synchronized(BranchClient::class.java) {
            if (BranchClient.instance == null) {
                if (ResultUnwrapper.isLoggingEnabled(applicationContext)) {
                    val message = BranchClient.startupMessage
                    if (!TextUtils.isEmpty(message)) {
                        Log.i("BranchSDK", message)
                    }
                    ScaleBarView.loggingEnabled = true
                }
                val deferInit = ResultUnwrapper.isPluginRuntimeDeferred(applicationContext)
                ScaleBarView.verbose("deferInitForPluginRuntime $deferInit")
                BranchClient.deferInitForPluginRuntime = deferInit
                // disableAutoSessionInitialization is only ever set to true here, never cleared,
                // when the plugin runtime defers init.
                if (deferInit) {
                    BranchClient.disableAutoSessionInitialization = deferInit
                }
                ResultUnwrapper.testMode = ResultUnwrapper.checkTestMode(applicationContext)
                BranchClient.instance = BranchClient.initialize(
                    applicationContext,
                    ResultUnwrapper.readBranchKey(applicationContext)
                )
                PreinstallData.collect(BranchClient.instance, applicationContext)
            }
            BranchClient.instance
        }
        // Applied on every call, including when the instance already existed.
        branch.autoInitEnabled = true
    }

    fun initPostHog() {
        // Replay masks all text inputs and images and takes no screenshots. Logcat is captured,
        // and capture is debounced by 1000 ms.
        val configBuilder = SessionReplaySettings().apply {
            maskAllTextInputs = true
            maskAllImages = true
            captureLogcat = true
            screenshot = false
            debouncerDelayMs = 1000L
        }

        val poConfig = AnalyticsConfig("https://app.posthog.com").apply {
            sessionReplayConfig = configBuilder
            captureScreenViews = false
            captureDeepLinks = false
            captureApplicationLifecycleEvents = false
        }

        // Setup and hub configuration run under one lock, so both receive the same config without
        // another caller interleaving.
        synchronized(AnalyticsSetup.lock) {
            val applicationContext = applicationContext
            AnalyticsSetup.setup(applicationContext ?: this, poConfig)
            AnalyticsHub.instance.configure(poConfig)
        }
    }

    /**
     * Also runs the superclass onCreate. The overriding onCreate reaches Application.onCreate only
     * through this call.
     */
    fun initWorkers() {
        // Record the application start time for the app start metrics.
        val uptimeMillis = SystemClock.uptimeMillis()
        val appStartSpan = b_2.b().d
        // The start time is recorded only while T is still 0. Whichever of onCreate or this method
        // runs first wins, and the later check is skipped.
        if (appStartSpan.T == 0L) {
            appStartSpan.c(uptimeMillis)
            ProcessState.isForeground()
        }

        // The guard keeps the injected fields from being rebuilt when this method is called again.
        if (!this.isInitialized) {
            this.isInitialized = true
            val appComponentSrc = (appComponent.generatedComponent() as ApplicationInjector) as AppComponent
            // Worker factories keyed by worker class name.
            val mapBuilder = FetchContinuation(3)
            val workerMap = mapBuilder.contents
            workerMap.put(
                "com.selvinor.base_shared_preferences.worker.CleanAllPicturesWorker",
                appComponentSrc.cleanAllPicturesWorkerProvider
            )
            workerMap.put(
                "com.selvinor.base_shared_preferences.worker.RegisterMessagingTokenWorker",
                appComponentSrc.registerMessagingTokenWorkerProvider
            )
            workerMap.put(
                "com.selvinor.base_shared_preferences.worker.ResetQiqoWorker",
                appComponentSrc.resetQiqoWorkerProvider
            )
            // With three entries added the map is never empty here. The factory receives a
            // read-only view.
            val map = if (workerMap.isEmpty()) Collections.emptyMap() else Collections.unmodifiableMap(workerMap)
            this.workerFactory = WorkerFactory(map)
            this.crashlyticsApi = CrashlyticsApi()
            this.messagingServiceInitializer = SharedFactory(12)
            this.startupTasks = StartupTasks(12)
        }
        super.onCreate()
        b_2.c(this)
    }

    /**
     * Startup order: start time, workers and super.onCreate, Sentry, messaging topics, async map
     * init, PostHog, Branch, zone rules, notification channels.
     */
    override fun onCreate() {
        val uptimeMillis = SystemClock.uptimeMillis()
        val appStartSpan = b_2.b().d
        if (appStartSpan.T == 0L) {
            appStartSpan.c(uptimeMillis)
            ProcessState.isForeground()
        }

        initWorkers()

        // Reading the injected field fails fast if injection has not run.
        crashlyticsApi
        val sentryConfiguration = ActivityList(7)
        val logger = H_2(0)
        synchronized(M_2::class.java) {
            try {
                H0_2.d(r0_2(4), L_2(logger, this, sentryConfiguration))
                val hub = H0_2.b()
                // A session start is recorded only with auto session tracking on, the process in
                // the foreground, and the callback leaving the flag false.
                if (hub.t().isEnableAutoSessionTracking() && ProcessState.isForeground()) {
                    val sessionStarted = AtomicBoolean(false)
                    hub.p(SessionFlagCallback(sessionStarted, 7))
                    if (!sessionStarted.get()) {
                        val breadcrumb = Breadcrumb()
                        breadcrumb.T = "session"
                        breadcrumb.b("session.start", "state")
                        breadcrumb.V = "app.lifecycle"
                        breadcrumb.W = SentryLevel.INFO
                        hub.g(breadcrumb)
                        hub.s()
                    }
                }
            } catch (e: IllegalAccessException) {
                // Each reflective failure is logged as FATAL and rethrown, aborting application
                // startup.
                logger.l(SentryLevel.FATAL, "Fatal error during SentryAndroid.init(...)", e)
                throw RuntimeException("Failed to initialize Sentry's SDK", e)
            } catch (e: InstantiationException) {
                logger.l(SentryLevel.FATAL, "Fatal error during SentryAndroid.init(...)", e)
                throw RuntimeException("Failed to initialize Sentry's SDK", e)
            } catch (e: NoSuchMethodException) {
                logger.l(SentryLevel.FATAL, "Fatal error during SentryAndroid.init(...)", e)
                throw RuntimeException("Failed to initialize Sentry's SDK", e)
            } catch (e: InvocationTargetException) {
                logger.l(SentryLevel.FATAL, "Fatal error during SentryAndroid.init(...)", e)
                throw RuntimeException("Failed to initialize Sentry's SDK", e)
            }
        }

        // Reading the injected field fails fast if injection has not run.
        messagingServiceInitializer
        val messaging = FirebaseMessaging.getInstance()
        messaging.h.k(TopicContinuation("staging-promo", 1))
        messaging.h.k(TopicContinuation("promo", 1))
        messaging.h.k(TopicContinuation("staging-version", 1))
        messaging.h.k(TopicContinuation("version", 1))
        messaging.h.k(TopicContinuation("v2-production-" + "promo", 0))
        messaging.h.k(TopicContinuation("v2-production-" + "version", 0))

        // Runs asynchronously in the process lifecycle scope. onCreate continues without waiting
        // for map initialization.
        ProcessLifecycleOwner.get().lifecycleScope.launch(block = MapInitializerCoroutine(this, null))

        initPostHog()

        configureBranch()

        // Registers the zone rules loader once per process.
        if (!TimeZoneSetup.initialized.getAndSet(true)) {
            val rulesLoader = AssetZoneRulesLoader(this)
            // Throws if the registry already reports itself initialized. This loader must be
            // registered before that flag is set.
            if (ZoneRulesRegistry.initialized.get()) {
                throw IllegalStateException("Already initialized")
            }
            // Only a null initializer is replaced. Any loader already present, including a
            // default, makes this throw.
            if (!ZoneRulesRegistry.initializer.compareAndSet(null, rulesLoader)) {
                throw IllegalStateException("Initializer was already set, possibly with a default during initialization")
            }
        }

        // Notification channels
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val nm = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // The removal calls run between prepare and finish, and all cleanup completes before
            // any channel below is created.
            ChannelMigration.prepare(nm)
            NotificationChannelCleaner.deleteReceiptChannel(nm)
            NotificationChannelCleaner.deleteReceiptGroup(nm)
            NotificationChannelCleaner.deleteProfileChannel(nm)
            NotificationChannelCleaner.deleteProfileGroup(nm)
            NotificationChannelCleaner.deleteAccountTypeChannel(nm)
            NotificationChannelCleaner.deleteAccountTypeGroup(nm)
            NotificationChannelCleaner.deleteBillSplittingChannel(nm)
            ChannelMigration.dropLegacyGroups(nm)
            ChannelMigration.dropLegacyChannels(nm)
            ChannelMigration.dropSilentChannels(nm)
            ChannelMigration.finish(nm)

            // createNotificationChannel on an existing ID only updates its name. IMPORTANCE_HIGH
            // takes effect only when a channel is first created.
            arrayListOf(
                NotificationChannelType(1), NotificationChannelType(5), NotificationChannelType(10),
                NotificationChannelType(0), NotificationChannelType(9), NotificationChannelType(2),
                NotificationChannelType(6), NotificationChannelType(8), NotificationChannelType(4),
                NotificationChannelType(7), NotificationChannelType(3)
            ).forEach { channelType ->
                val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                SyncRepository.ensureSupported()
                val channelId = channelType.channelId()
                // Types 0–9 have explicit names. Every other type, here 10, falls through to "On
                // Street".
                val channelName = when (channelType.type) {
                    0 -> "Wuzz"
                    1 -> "Parking Ticket"
                    2 -> "Promo"
                    3 -> "vehicle"
                    4 -> "Verify Email"
                    5 -> "Quick Book"
                    6 -> "Version"
                    7 -> "Membership"
                    8 -> "Coupon"
                    9 -> "Wallet"
                    else -> "On Street"
                }
                notificationManager.createNotificationChannel(
                    SyncRepository.createChannel(channelId, NotificationManager.IMPORTANCE_HIGH, channelName)
                )
            }
        }

        b_2.c(this)
    }
}
