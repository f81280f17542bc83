/*
 * Launches SplashScreenActivity and checks which activity it starts next and what it leaves in the
 * app's key-value store. Tests seed AUTHORIZATION or DEVICE_UNIQID in the store before launching,
 * optionally pass a deep-link intent, and then read DEVICE_UNIQID or BRANCH_DATA back. Store calls
 * are wrapped in runBlocking.
 */
package com.selvinor.splash_screen

import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.core2.AppComponent
import com.selvinor.SelvinorApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The launch: the splash stores a device id and routes by the stored session to onboarding or the main screen; a
 * Branch deep link routes by its feature instead (a referral link keeps its referrer for the sign-in).
 */
@RunWith(RobolectricTestRunner::class)
class SplashScreenActivityTest {

    /**
     * A getter rather than a stored value, so every use reads the current application instance.
     */
    private val app get() = RuntimeEnvironment.getApplication() as SelvinorApplication
    /**
     * This is the component's data-source holder, the same store that the splash reads and writes.
     */
    private val store get() = (app.generatedComponent() as AppComponent).dataSource().holder

    /**
     * Polls up to 100 rounds, each idling the main looper and then sleeping 50 ms, so about five
     * seconds in all. It returns the first started intent, or null on timeout, which then fails
     * the className comparisons.
     */
    private fun launch(intent: Intent? = null): Intent? {
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java, intent).setup().get()
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            // nextStartedActivity consumes the intent it returns, so a second launch in the same
            // test only sees its own start. Any start must come with the splash finishing.
            shadowOf(app).nextStartedActivity?.let { assertTrue(splash.isFinishing); return it }
            Thread.sleep(50)
        }
        return null
    }

    @Test
    fun newUserIsSentToOnboardingWithADeviceId() {
        val started = launch()
        assertEquals("com.selvinor.on_boarding.OnBoardingActivity", started?.component?.className)
        // Nothing was stored beforehand, so a non-empty id shows the splash created one.
        assertTrue(runBlocking { store.getString("DEVICE_UNIQID", "") }!!.isNotEmpty())
    }

    @Test
    fun signedInUserIsSentToTheMainScreenKeepingTheStoredDeviceId() {
        // Seeding a device id lets the test tell a kept id from a newly generated one.
        runBlocking { store.putString("AUTHORIZATION", "Bearer token-1"); store.putString("DEVICE_UNIQID", "device-1") }
        assertEquals("com.selvinor.main_screen.MainScreenActivity", launch()?.component?.className)
        assertEquals("device-1", runBlocking { store.getString("DEVICE_UNIQID", "") })
    }

    @Test
    fun referralLinkKeepsTheReferrersMemberIdForTheSignInAndGoesOnToOnboarding() {
        // %24 is the percent-encoded dollar sign, so the query key is $member_id. Its value is
        // what must end up under BRANCH_DATA.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://selvinor.app.link/open?~feature=referrals&%24member_id=M00000007"))
        assertEquals("com.selvinor.on_boarding.OnBoardingActivity", launch(link)?.component?.className)
        assertEquals("M00000007", runBlocking { store.getString("BRANCH_DATA", null) })
    }

    @Test
    fun ppobDeepLinkOpensThePpobMenuForASignedInUserAndOnboardingOtherwise() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://selvinor.app.link/open?~feature=deeplink-ppob"))
        assertEquals("com.selvinor.on_boarding.OnBoardingActivity", launch(link)?.component?.className)

        // Same link as before, now with a stored authorization, so only the session decides the
        // second route.
        runBlocking { store.putString("AUTHORIZATION", "Bearer token-1") }
        assertEquals("com.selvinor.ppob_menu.PpobMenuActivity", launch(link)?.component?.className)
    }
}
