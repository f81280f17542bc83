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
import app.splash.SplashConfig
import app.splash.SplashLoginRouting
import app.splash.SplashPromotionCleanup
import app.ticket.dispatch.Dispatcher
import dagger.hilt.android.AndroidEntryPoint
import h.ActivityInjector
import i.ThemeApplier
import io.branch.referral.Branch
import javax.inject.Inject
import kotlinx.coroutines.launch
import java.util.UUID

@AndroidEntryPoint
class SplashScreenActivity : BaseInjectActivity() {
    @Inject
    lateinit var removeDanaOnlyUseCase: AppStateRepository
    @Inject
    lateinit var danaStatusUseCase: AppStateRepository
    @Inject
    lateinit var sessionCheckUseCase: ProfileInfoProvider
    @Inject
    lateinit var appSessionStore: Dispatcher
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
            // An id stored on an earlier launch is kept, so ANDROID_ID or a new UUID is written
            // only while nothing is stored yet.
            val deviceUniqId = activity.getDeviceUniqueIdUseCase.fetchInfo()
            if (deviceUniqId.isNotEmpty()) return
            // A blank ANDROID_ID falls back to a random UUID, which stays fixed once stored.
            val androidId = provideValidDeviceUniqueId(
                Settings.Secure.getString(
                    activity.contentResolver,
                    Settings.Secure.ANDROID_ID
                )
            )
            activity.putDeviceUniqueIdUseCase.repository.localStore.putString("DEVICE_UNIQID", androidId)
        }

        private fun provideValidDeviceUniqueId(value: String): String =
            value.ifBlank { UUID.randomUUID().toString() }
    }

    /**
     * One callback instance is shared by init and reInit, so both first launches and later intents
     * route through handleDeepLinkReferral.
     */
    private val branchCallback = CallbackAdapter(::handleDeepLinkReferral)

    private fun handleDeepLinkReferral() {
        // Routing runs in lifecycleScope, so it is cancelled if the activity is destroyed first.
        lifecycleScope.launch(block = SplashLoginRouting(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityInjector.inject(this)
        super.onCreate(savedInstanceState)
        ThemeApplier.applyTheme(this, SplashConfig.content)
        lifecycleScope.launch(block = SplashPromotionCleanup(this))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that onStart and any later read of intent see the new deep
        // link, not the launch intent.
        setIntent(intent);
        // Restarts the Branch session for an intent that arrives while the activity is already
        // running.
        Branch.sessionBuilder(this)
            .withCallback(branchCallback)
            .reInit();
    }

    override fun onStart() {
        super.onStart()
        // Lets Branch open a fresh session for the current intent.
        intent?.putExtra("branch_force_new_session", true)
        Branch.sessionBuilder(this)
            .withCallback(branchCallback)
            .withData(this.intent?.data)
            .init()
    }

}
