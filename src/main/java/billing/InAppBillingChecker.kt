/*
 * Starts purchase tracking once the started flag is set. It reads the Play Billing library version
 * from the app's manifest metadata. Version 2 or newer, with the IapLoggingLib2 feature on, hands
 * off to PurchaseCache's history query. Otherwise it probes once by reflection for the classic
 * in-app billing service and caches the result, bind intent, connection and lifecycle callbacks in
 * BillingState. When feature flags and remote config allow, it then registers the callbacks and
 * binds the service a single time.
 */
package billing

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import app.core.PurchaseCache
import features.FeatureCheck
import features.LibraryFeature
import features.RemoteConfigProvider
import sdk.AppContextHolder
import sdk.FeatureFlags
import services.AppServices
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Decides how the app tracks purchases (logging-lib path when the Play Billing
 * library is version 2 or newer, or the classic in-app billing service) and
 * wires up the bind intent + lifecycle callbacks.
 */
object InAppBillingChecker {
    /**
     * While this is false, bindBillingService returns at once and does nothing.
     */
    val started = AtomicBoolean(false)

    fun bindBillingService() {
        if (!started.get()) return

        // Any failure, such as no package info or a non-numeric major part, counts as unsupported.
        // For example "5.0.1" gives major 5 and qualifies, while "1.2" does not.
        val versionSupportsLoggingLib = try {
            val app = AppContextHolder.getApplicationContext()
            val info: ApplicationInfo? = app.packageManager.getApplicationInfo(
                app.packageName,
                PackageManager.GET_META_DATA
            )
            val version = info?.metaData?.getString("com.google.android.play.billingclient.version")
            if (version == null) {
                false
            } else {
                val major = version.split(".", limit = 3)[0].toInt()
                major >= 2
            }
        } catch (e: Exception) {
            false
        }

        if (versionSupportsLoggingLib &&
            FeatureCheck.isEnabled(LibraryFeature.IapLoggingLib2)
        ) {
            PurchaseCache.queryPurchaseHistory(AppContextHolder.getApplicationContext())
            return
        }

        // A null hasBillingService means not yet probed, so the reflection checks and setup run
        // only on the first call that gets this far.
        if (BillingState.hasBillingService == null) {
            val stub = try {
                Class.forName("com.android.vending.billing.IInAppBillingService\$Stub")
            } catch (e: ClassNotFoundException) {
                null
            }
            BillingState.hasBillingService = stub != null

            if (BillingState.hasBillingService == true) {
                val proxy = try {
                    Class.forName("com.android.billingclient.api.ProxyBillingActivity")
                } catch (e: ClassNotFoundException) {
                    null
                }
                BillingState.hasProxyActivity = proxy != null

                BillingInitializer.initialize()
                BillingState.bindIntent = Intent("com.android.vending.billing.InAppBillingService.BIND")
                    .setPackage("com.android.vending")
                BillingState.serviceConnection = BillingServiceConnection()
                BillingState.callbacks = BillingLifecycleCallbacks()
            }
        }

        if (BillingState.hasBillingService == true) {
            val remoteConfig = AppServices.instance
            // Without a remote config for this application id the method stops here and binds
            // nothing.
            val config = RemoteConfigProvider.fetchConfig(AppContextHolder.getApplicationId()) ?: return

            if (FeatureFlags.isEnabled() &&
                config.billingEnabled &&
                BillingState.registered.compareAndSet(false, true)
            ) {
                val app = AppContextHolder.getApplicationContext()
                if (app is Application) {
                    app.registerActivityLifecycleCallbacks(BillingState.callbacks)
                    app.bindService(
                        BillingState.bindIntent,
                        BillingState.serviceConnection,
                        Context.BIND_AUTO_CREATE
                    )
                }
            }
        }
    }
}
