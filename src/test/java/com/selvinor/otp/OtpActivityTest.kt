package com.selvinor.otp

import android.content.Intent
import android.os.Looper
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.lifecycleScope
import app.compose.ResendOtpAction
import app.account.AppStateRepository
import app.account3.AccountApi
import app.core2.AppComponent
import app.otp.OtpRequiredData
import backend.BackendServer
import backend.retrofit
import backend.stopApp
import com.selvinor.SelvinorApplication
import com.selvinor.account_data.dto.OtpRequest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import robolectric.idleUntil
import robolectric.semanticsNodes

/**
 * The OTP step on its screen: the six digits typed sign the number in with the code the backend sent, the session
 * is stored and the main screen opens in place of this one; a code asked for again by WhatsApp replaces the first
 * one and signs the number in.
 */
@RunWith(RobolectricTestRunner::class)
class OtpActivityTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stopApp()

    /** The OTP screen of [phone], after the login screen had the backend send a code by SMS. */
    private fun open(phone: String): OtpActivity {
        System.setProperty("selvinor.backend.url", server.url)
        runBlocking { server.retrofit(null).create(AccountApi::class.java).signInWithOtp(OtpRequest(phone, "SMS", "ANDROID", null)) }
        val data = OtpRequiredData(email = null, msisdn = phone, otpType = "SMS", isNewAccount = false)
        val intent = Intent(RuntimeEnvironment.getApplication(), OtpActivity::class.java).putExtra("OtpRequiredData", data)
        val activity = Robolectric.buildActivity(OtpActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** Types [code] in the boxes; the main screen must open, signed in as [phone]. */
    private fun typeAndSignIn(activity: OtpActivity, phone: String, code: String) {
        val nodes = semanticsNodes(activity.window.decorView)
        nodes.first { it.config.contains(SemanticsActions.SetText) }
            .config[SemanticsActions.SetText].action!!(AnnotatedString(code))

        val deadline = System.currentTimeMillis() + 10_000
        var next = shadowOf(activity).nextStartedActivity
        while (next?.component == null) {
            check(System.currentTimeMillis() < deadline) { "no main screen" }
            // State written outside a composition reaches it once applied; frames come as the clock moves.
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
            next = shadowOf(activity).nextStartedActivity
        }
        assertEquals("com.selvinor.main_screen.MainScreenActivity", next.component!!.className)
        assertEquals(phone, server.accounts.session(storedToken())?.msisdn)
    }

    /** The session token stored on this device, "" when none. */
    private fun storedToken(): String {
        val component = (RuntimeEnvironment.getApplication() as SelvinorApplication).appComponent.generatedComponent() as AppComponent
        return runBlocking { AppStateRepository(component.dataSource(), 0).queryState() as String }
    }

    @Test
    fun theCodeTypedSignsInAndOpensTheMainScreen() {
        val phone = "6281200001111"
        val activity = open(phone)
        typeAndSignIn(activity, phone, server.accounts.lastOtp(phone)!!)
    }

    @Test
    fun aCodeSentAgainByWhatsAppReplacesTheFirstAndSignsIn() {
        val phone = "6281200001112"
        val activity = open(phone)
        val first = server.accounts.lastOtp(phone)!!

        // The WhatsApp resend button's action, as the screen binds it (the button shows once the minute's countdown is
        // over; that countdown runs on frames that a later Compose test of the same JVM does not get).
        activity.lifecycleScope.launch { ResendOtpAction(activity.viewModel, "WHATSAPP")() }
        idleUntil({ activity.viewModel.uiStateFlow.value.toString() }) { server.accounts.all().single { it.msisdn == phone }.otpType == "WHATSAPP" }
        val second = server.accounts.lastOtp(phone)!!
        assertNotEquals(first, second)

        // Typed, the new code signs the number in (the session is stored; the screen's way on is the other test's).
        semanticsNodes(activity.window.decorView).first { it.config.contains(SemanticsActions.SetText) }
            .config[SemanticsActions.SetText].action!!(AnnotatedString(second))
        idleUntil { storedToken().isNotEmpty() }
        assertEquals(phone, server.accounts.session(storedToken())?.msisdn)
    }
}
