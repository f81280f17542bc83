/*
 * Boots the app process: the dependency component is built when the object is constructed.
 * onCreate then records the app start time and builds the worker factory and the other injected
 * fields once, through initWorkers. After that it sets up, in this order, Sentry, the Firebase
 * messaging topics, a lifecycle-bound coroutine, PostHog, Branch, ThreeTen and the notification
 * channels. initWorkers must run before anything reads the lateinit fields, including WorkManager
 * through workManagerConfiguration, and it is also where super.onCreate is called.
 */
package com.selvinor

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import android.app.NotificationChannel
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import androidx.work.Configuration
import fonts.FontLoader
import com.jakewharton.threetenabp.AndroidThreeTen
import com.posthog.android.PostHogAndroid
import com.posthog.android.PostHogAndroidConfig
import com.posthog.android.replay.PostHogSessionReplayConfig
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.managers.ComponentSupplier
import dagger.hilt.internal.GeneratedComponentManager
import io.branch.referral.Branch
import app.core2.AppComponent
import app.core2.MapInitializerCoroutine
import app.core2.NotificationChannelCleaner
import crash.CrashlyticsApi
import io.sentry.Breadcrumb
import io.sentry.Sentry
import io.sentry.SentryLevel
import io.sentry.android.core.AndroidLogger
import io.sentry.android.core.ContextUtils
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.android.core.performance.AppStartMetrics
import java.lang.reflect.InvocationTargetException
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch
import app.factory.SharedFactory
import migration.ChannelMigration
import androidx.multidex.MultiDex
import notifications.NotificationChannelType
import startup.StartupTasks
import workers.WorkerFactory

/**
 * Application entry point. It serves the generated component through generatedComponent() and runs all
 * SDK, worker and notification-channel setup in onCreate.
 */
class SelvinorApplication : Application(), Configuration.Provider, GeneratedComponentManager<Any> {

    /**
     * Set only by the one-time block in initWorkers; reading any of these four fields before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var workerFactory: WorkerFactory
    lateinit var crashlyticsApi: CrashlyticsApi
    lateinit var messagingServiceInitializer: SharedFactory
    lateinit var startupTasks: StartupTasks

    /**
     * Built when the object is constructed, so generatedComponent() works before onCreate runs.
     * initWorkers casts its generatedComponent() to AppComponent.
     */
    val appComponent: ApplicationComponentManager = ApplicationComponentManager(ComponentSupplier { AppComponent(FontLoader(this, 1)) })

    override fun generatedComponent(): Any = appComponent.generatedComponent()

    /** WorkManager builds the app's workers through [workerFactory]. */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory).build()

    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(context)
        // Runs after super.attachBaseContext so the base context that MultiDex reads from is
        // already attached, and before onCreate loads classes from secondary dex files.
        MultiDex.install(this)
    }

    /**
     * Guards initWorkers so its field setup runs once, even if initWorkers is called again.
     */
    var isInitialized: Boolean = false

    /**
     * The Branch instance is created once under the class lock. Later calls reuse it and
     * only re-apply autoInitEnabled.
     */
    fun configureBranch() {
        // Reset on every call; it is recomputed from checkTestMode only when the instance is first
        // created below.
        Branch.testMode = false
        val applicationContext = applicationContext
        // The synchronized block yields Branch.instance, either the one created inside it or the
        // one that was already there.
        val branch = synchronized(Branch::class.java) {
            if (Branch.instance == null) {
                if (Branch.isLoggingEnabled(applicationContext)) {
                    val message = Branch.startupMessage
                    if (!TextUtils.isEmpty(message)) {
                        Log.i("BranchSDK", message)
                    }
                    Branch.loggingEnabled = true
                }
                val deferInit = Branch.isPluginRuntimeDeferred(applicationContext)
                Branch.verbose("deferInitForPluginRuntime $deferInit")
                Branch.deferInitForPluginRuntime = deferInit
                // Auto session initialization is switched off only when init is deferred; a false
                // result leaves that flag as it was.
                if (deferInit) {
                    Branch.disableAutoSessionInitialization = deferInit
                }
                Branch.testMode = Branch.checkTestMode(applicationContext)
                Branch.instance = Branch.initialize(
                    applicationContext,
                    Branch.readBranchKey(applicationContext)
                )
                // Runs with the instance just stored, so it happens once per instance creation.
                Branch.collectPreinstallData(Branch.instance, applicationContext)
            }
            Branch.instance
        }
        branch.autoInitEnabled = true
    }

    fun initPostHog() {
        val configBuilder = PostHogSessionReplayConfig().apply {
            maskAllTextInputs = true
            maskAllImages = true
            captureLogcat = true
            screenshot = false
            debouncerDelayMs = 1000L
        }

        // The first argument is the project's API key and the second the host; this build has no
        // PostHog project, so the key is empty and PostHog stays off.
        val poConfig = PostHogAndroidConfig("", "https://app.posthog.com").apply {
            sessionReplayConfig = configBuilder
            captureScreenViews = false
            captureDeepLinks = false
            captureApplicationLifecycleEvents = false
        }

        // Setup and hub configuration run under the SDK's one lock, so both receive the same config
        // without another caller interleaving.
        val applicationContext = applicationContext
        // Falls back to the application itself if applicationContext is null.
        PostHogAndroid.setup(applicationContext ?: this, poConfig)
    }

    fun initWorkers() {
        // Record the application start time for the app start metrics.
        val uptimeMillis = SystemClock.uptimeMillis()
        val appStartSpan = AppStartMetrics.getInstance().applicationOnCreateTimeSpan
        // Only the first caller stamps the start time; onCreate has already done this before
        // calling initWorkers, so here the check normally finds a nonzero value.
        if (appStartSpan.startUptimeMs == 0L) {
            appStartSpan.setStartedAt(uptimeMillis)
            AppStartMetrics.getInstance().registerApplicationForegroundCheck(this)
        }

        if (!this.isInitialized) {
            this.isInitialized = true
            // The cast relies on the supplier in appComponent producing an AppComponent.
            val appComponentSrc = appComponent.generatedComponent() as AppComponent
            // Worker factories keyed by worker class name.
            val workerMap = LinkedHashMap<String, javax.inject.Provider<Any?>>(3)
            workerMap.put(
                "com.selvinor.base_shared_preferences.worker.CleanAllPicturesWorker",
                appComponentSrc.cleanPicturesWorkerFactoryProvider
            )
            workerMap.put(
                "com.selvinor.base_shared_preferences.worker.RegisterMessagingTokenWorker",
                appComponentSrc.primaryWorkerFactoryProvider
            )
            workerMap.put(
                "com.selvinor.base_shared_preferences.worker.ResetQiqoWorker",
                appComponentSrc.secondaryWorkerFactoryProvider
            )
            // Three entries were just added, so here the map is always wrapped read-only; the
            // empty-map branch covers a map with no entries.
            val map = if (workerMap.isEmpty()) Collections.emptyMap() else Collections.unmodifiableMap(workerMap)
            // WorkerFactory receives the class-name map, and workManagerConfiguration hands this
            // factory to WorkManager.
            this.workerFactory = WorkerFactory(map)
            this.crashlyticsApi = CrashlyticsApi()
            this.messagingServiceInitializer = SharedFactory(12)
            this.startupTasks = StartupTasks(12)
        }
        // Application.onCreate is reached only through this call, since the onCreate override
        // below does not call super directly.
        super.onCreate()
    }

    override fun onCreate() {
        // Same first-caller-wins stamp as in initWorkers, taken here first so the span starts
        // before any setup work below.
        val uptimeMillis = SystemClock.uptimeMillis()
        val appStartSpan = AppStartMetrics.getInstance().applicationOnCreateTimeSpan
        if (appStartSpan.startUptimeMs == 0L) {
            appStartSpan.setStartedAt(uptimeMillis)
            AppStartMetrics.getInstance().registerApplicationForegroundCheck(this)
        }

        // Must come before every line below that reads the lateinit fields.
        initWorkers()

        // Reading the injected field fails fast if injection has not run.
        crashlyticsApi
        // The DSN and the rest of the options come from the manifest's io.sentry.* meta-data.
        val sentryConfiguration = Sentry.OptionsConfiguration<SentryAndroidOptions> { }
        val logger = AndroidLogger()
        // The lock on the SentryAndroid class keeps init and the session check below from
        // interleaving with another thread doing the same.
        synchronized(SentryAndroid::class.java) {
            try {
                SentryAndroid.init(this, logger, sentryConfiguration)
                val hub = Sentry.getCurrentHub()
                // A session is started by hand only when auto session tracking is on and the
                // process is in the foreground.
                if (hub.options.isEnableAutoSessionTracking() && ContextUtils.isForegroundImportance()) {
                    // The AtomicBoolean lets the configureScope lambda report back whether the
                    // scope already holds a session.
                    val sessionStarted = AtomicBoolean(false)
                    hub.configureScope { scope -> if (scope.session != null) sessionStarted.set(true) }
                    // With no session yet, a session.start breadcrumb is added first and then the
                    // session is started.
                    if (!sessionStarted.get()) {
                        val breadcrumb = Breadcrumb()
                        breadcrumb.type = "session"
                        breadcrumb.setData("state", "session.start")
                        breadcrumb.category = "app.lifecycle"
                        breadcrumb.level = SentryLevel.INFO
                        hub.addBreadcrumb(breadcrumb)
                        hub.startSession()
                    }
                }
            } catch (e: IllegalAccessException) {
                // Each of the four reflective failures is logged as FATAL and rethrown wrapped in
                // a RuntimeException, which aborts onCreate.
                logger.log(SentryLevel.FATAL, "Fatal error during SentryAndroid.init(...)", e)
                throw RuntimeException("Failed to initialize Sentry's SDK", e)
            } catch (e: InstantiationException) {
                logger.log(SentryLevel.FATAL, "Fatal error during SentryAndroid.init(...)", e)
                throw RuntimeException("Failed to initialize Sentry's SDK", e)
            } catch (e: NoSuchMethodException) {
                logger.log(SentryLevel.FATAL, "Fatal error during SentryAndroid.init(...)", e)
                throw RuntimeException("Failed to initialize Sentry's SDK", e)
            } catch (e: InvocationTargetException) {
                logger.log(SentryLevel.FATAL, "Fatal error during SentryAndroid.init(...)", e)
                throw RuntimeException("Failed to initialize Sentry's SDK", e)
            }
        }

        // Reading the injected field fails fast if injection has not run.
        messagingServiceInitializer
        // The libraries' init provider is not merged here, so the default app is set up from the
        // google_app_id resources before messaging is first asked for.
        FirebaseApp.initializeApp(this)
        val messaging = FirebaseMessaging.getInstance()
        // Leaves the four older topics before joining the two current ones, whose names join to
        // v2-production-promo and v2-production-version.
        messaging.unsubscribeFromTopic("staging-promo")
        messaging.unsubscribeFromTopic("promo")
        messaging.unsubscribeFromTopic("staging-version")
        messaging.unsubscribeFromTopic("version")
        messaging.subscribeToTopic("v2-production-" + "promo")
        messaging.subscribeToTopic("v2-production-" + "version")

        // The process owner's lifecycleScope lasts for the whole process, and its dispatcher is
        // Dispatchers.Main.immediate. The coroutine therefore starts at once on the main thread,
        // and onCreate continues once it first suspends.
        ProcessLifecycleOwner.get().lifecycleScope.launch(block = MapInitializerCoroutine(this))

        initPostHog()

        configureBranch()

        // Registers the zone rules loader once per process.
        AndroidThreeTen.init(this)

        // Notification channels
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // NotificationChannel and these NotificationManager calls need API 26, so below that
            // level no channels are touched.
            val nm = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Old channels and groups are removed between prepare and finish, before the current
            // set is created below.
            ChannelMigration.prepare(nm)
            NotificationChannelCleaner.deleteWalletChannel(nm)
            NotificationChannelCleaner.deleteActivityChannel(nm)
            NotificationChannelCleaner.deleteVersionChannel(nm)
            NotificationChannelCleaner.deleteMembershipChannel(nm)
            NotificationChannelCleaner.deleteReferralChannel(nm)
            NotificationChannelCleaner.deleteCouponChannel(nm)
            NotificationChannelCleaner.deleteGalvaTixChannel(nm)
            ChannelMigration.dropLegacyGroups(nm)
            ChannelMigration.dropLegacyChannels(nm)
            ChannelMigration.dropSilentChannels(nm)
            ChannelMigration.finish(nm)

            // Eleven channel types are created in this list order, all at IMPORTANCE_HIGH; calling
            // createNotificationChannel with an id that already exists does not raise that
            // channel's importance.
            arrayListOf(
                NotificationChannelType(1), NotificationChannelType(5), NotificationChannelType(10),
                NotificationChannelType(0), NotificationChannelType(9), NotificationChannelType(2),
                NotificationChannelType(6), NotificationChannelType(8), NotificationChannelType(4),
                NotificationChannelType(7), NotificationChannelType(3)
            ).forEach { channelType ->
                val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val channelId = channelType.channelId()
                // Names come from the numeric type; for example, type 3 gives "vehicle", while 10
                // and any unlisted type fall through to "On Street".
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
                    NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH)
                )
            }
        }

        // Called last so the app start metrics see the end of all the setup above.
        AppStartMetrics.onApplicationPostCreate(this)
    }
}
