/*
 * Shows the splash scaffold, starts a background job in onCreate and sends Branch deep-link
 * results on to SplashDeeplinkRouting. onStart opens a Branch session for the current intent with
 * a forced new session. onNewIntent swaps in the new intent and re-inits the session. Both paths
 * report through the single branchCallback, which launches routing in lifecycleScope.
 * prepareForNavigation lets a caller wait for the job from onCreate. The companion holds the
 * device-id writer and the login-routing entry.
 */
package com.selvinor.splash_screen

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.lifecycle.lifecycleScope
import app.account.AppStateRepository
import app.account.ProfileInfoProvider
import app.account.SignupActions
import app.background.CallbackAdapter
import app.dialog.BaseInjectActivity
import app.factory.SharedFactory
import app.splash.SplashScreenComposables
import app.splash.SplashDeeplinkRouting
import app.splash.SplashLoginRouting
import app.splash.SplashPromotionCleanup
import dagger.hilt.android.AndroidEntryPoint
import h.ActivityInjector
import androidx.activity.compose.setContent
import io.branch.referral.Branch
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import java.util.UUID
import org.json.JSONObject

@AndroidEntryPoint
class SplashScreenActivity : BaseInjectActivity() {
    @Inject
    lateinit var removeDanaOnlyUseCase: AppStateRepository
    @Inject
    lateinit var danaStatusUseCase: AppStateRepository
    @Inject
    lateinit var sessionCheckUseCase: ProfileInfoProvider
    @Inject
    lateinit var appSessionStore: AppStateRepository
    @Inject
    lateinit var getDeviceUniqueIdUseCase: ProfileInfoProvider
    @Inject
    lateinit var putDeviceUniqueIdUseCase: SignupActions
    @Inject
    lateinit var splashScreenNavigation: SharedFactory
    @Inject
    lateinit var launchPageUseCase: ProfileInfoProvider
    @Inject
    lateinit var deepLinkUseCase: ProfileInfoProvider

    companion object {
        // Saves the ANDROID_ID (or a random UUID when it is blank) unless a device id is already stored.
        suspend fun saveDeviceUniqueId(activity: SplashScreenActivity) {
            // The `as String` cast throws if fetchInfo returns null or a value that is not a
            // String.
            val deviceUniqId = activity.getDeviceUniqueIdUseCase.fetchInfo() as String
            // A non-empty stored id is kept, so a new id is only written while the stored value is
            // still empty.
            if (deviceUniqId.isNotEmpty()) return
            val androidId = provideValidDeviceUniqueId(
                Settings.Secure.getString(
                    activity.contentResolver,
                    Settings.Secure.ANDROID_ID
                )
            )
            // The value is written straight through the repository's holder under the
            // "DEVICE_UNIQID" key.
            activity.putDeviceUniqueIdUseCase.repository.holder.putString("DEVICE_UNIQID", androidId)
        }

        /**
         * A null or blank input such as "" or "  " gives a new random UUID, so two such calls give
         * different ids. A non-blank ANDROID_ID is returned unchanged.
         */
        private fun provideValidDeviceUniqueId(value: String?): String =
            value.orEmpty().ifBlank { UUID.randomUUID().toString() }

        /** Where a launch without a deep link to follow goes: the login check picks onboarding or the main screen. */
        suspend fun launchDeviceIdSetup(activity: SplashScreenActivity) {
            SplashLoginRouting(activity)()
        }
    }

    /**
     * Both init in onStart and reInit in onNewIntent use this one adapter, so every session result
     * reaches handleDeepLinkReferral.
     */
    private val branchCallback = CallbackAdapter(::handleDeepLinkReferral)

    /** The device-id setup and promotion cleanup started in onCreate. */
    private var deviceIdSetup: Job? = null

    /** Lets the setup started in onCreate finish, so the next screen finds the device id stored. */
    suspend fun prepareForNavigation() {
        deviceIdSetup?.join()
    }

    private fun handleDeepLinkReferral(referringParams: JSONObject?, error: Branch.BranchError?) {
        // Each callback starts its own coroutine in lifecycleScope, so routing is cancelled if the
        // activity is destroyed first.
        lifecycleScope.launch { SplashDeeplinkRouting(error, referringParams, this@SplashScreenActivity)() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityInjector.inject(this)
        super.onCreate(savedInstanceState)
        setContent(content = SplashScreenComposables.SCAFFOLD)
        // The Job is kept so that prepareForNavigation can join it.
        deviceIdSetup = lifecycleScope.launch { SplashPromotionCleanup(this@SplashScreenActivity)() }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the activity intent means later reads of intent, such as its data in onStart,
        // see the new link and not the first one.
        setIntent(intent);
        Branch.sessionBuilder(this)
            .withCallback(branchCallback)
            .reInit();
    }

    override fun onStart() {
        super.onStart()
        // Lets Branch open a fresh session for the current intent.
        intent?.putExtra("branch_force_new_session", true)
        // This runs on every onStart, including a return from the background, so a session is set
        // up each time the activity becomes visible.
        Branch.sessionBuilder(this)
            .withCallback(branchCallback)
            .withData(this.intent?.data)
            .init()
    }

}
