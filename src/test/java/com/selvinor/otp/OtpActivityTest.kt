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
import backend.signIn
import backend.stopApp
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import robolectric.clickText
import robolectric.idleUntil
import robolectric.semanticsNodes
import robolectric.texts

/**
 * The OTP step on its screen: the six digits typed sign the number in with the code the backend sent, the session
 * is stored and the main screen opens in place of this one; a code asked for again by WhatsApp replaces the first
 * one and signs the number in; a referral link's referrer is credited with the sign-in.
 */
@RunWith(RobolectricTestRunner::class)
class OtpActivityTest {

    private val server = BackendServer().start()

    private var screen: ActivityController<OtpActivity>? = null

    @After
    fun stopServer() {
        // The screen is closed and its pending UI work runs, so that it does not hold up the next test's compositions.
        screen?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        server.stopApp()
    }

    /** The OTP screen of [phone], after the login screen had the backend send a code by SMS. */
    private fun open(phone: String): OtpActivity {
        System.setProperty("selvinor.backend.url", server.url)
        runBlocking { server.retrofit(null).create(AccountApi::class.java).signInWithOtp(OtpRequest(phone, "SMS", "ANDROID", null)) }
        val data = OtpRequiredData(email = null, msisdn = phone, otpType = "SMS", isNewAccount = false)
        val intent = Intent(RuntimeEnvironment.getApplication(), OtpActivity::class.java).putExtra("OtpRequiredData", data)
        screen = Robolectric.buildActivity(OtpActivity::class.java, intent).setup()
        val activity = screen!!.get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** Types [code] in the boxes; the main screen must open, signed in as [phone]. */
    private fun typeAndSignIn(activity: OtpActivity, phone: String, code: String) {
        val nodes = semanticsNodes(activity.window.decorView)
        nodes.first { it.config.contains(SemanticsActions.SetText) }
            .config[SemanticsActions.SetText].action!!(AnnotatedString(code))
        awaitMainScreen(activity, phone)
    }

    /** The main screen must open in place of [activity], signed in as [phone]. */
    private fun awaitMainScreen(activity: OtpActivity, phone: String) {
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
    fun aSignInAfterAReferralLinkCreditsTheReferrerAndNotesItForTheMainScreen() {
        val referrer = server.accounts.session(server.signIn("6281200001112"))!!.memberId
        val store = ((RuntimeEnvironment.getApplication() as SelvinorApplication).generatedComponent() as AppComponent).dataSource().holder
        // As the splash leaves it after a referral link.
        runBlocking { store.putString("BRANCH_DATA", referrer) }
        val phone = "6281200001119"
        val activity = open(phone)
        typeAndSignIn(activity, phone, server.accounts.lastOtp(phone)!!)

        assertEquals(referrer, server.accounts.session(storedToken())?.referrer)
        assertEquals(true, runBlocking { store.getBoolean("GET_REFERRED") })
    }

    @Test
    fun theCodeSmsReadBySmsRetrieverSignsInAndOpensTheMainScreen() {
        val phone = "6281200001113"
        val activity = open(phone)
        // A code asked for again by SMS starts the SMS Retriever (the screen's effect clears the flag once it has).
        val first = server.accounts.lastOtp(phone)!!
        activity.lifecycleScope.launch { ResendOtpAction(activity.viewModel, "SMS")() }
        idleUntil({ activity.viewModel.uiStateFlow.value.toString() }) { server.accounts.lastOtp(phone) != first && !activity.viewModel.uiStateFlow.value.startListeningSms }
        val code = server.accounts.lastOtp(phone)!!

        // Play services hands the app's SMS to the screen's receiver as SMS_RETRIEVED, with a success status.
        val sms = Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
            .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> $code is your Selvinor code. Do not share it. FA+9qCX9VSu")
        // Only a sender holding SEND_PERMISSION (Play services) reaches the receiver; here the sender is this process.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(SmsRetriever.SEND_PERMISSION)
        activity.sendBroadcast(sms)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(code, activity.viewModel.uiStateFlow.value.otp)
        awaitMainScreen(activity, phone)
    }

    @Test
    fun aRetrieverTimeoutOrAnSmsWithoutSixDigitsEntersNothing() {
        val activity = open("6281200001114")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(SmsRetriever.SEND_PERMISSION)
        activity.sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.TIMEOUT)))
        activity.sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
            .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> Your code is 12345. FA+9qCX9VSu"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("", activity.viewModel.uiStateFlow.value.otp)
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

    @Test
    fun withTheBackendOutOfReachACodeAskedForAgainOrTypedShowsTheNetworkMessage() {
        val phone = "6281200001115"
        val activity = open(phone)
        val code = server.accounts.lastOtp(phone)!!
        server.stop()
        val network = activity.getString(app.R.string.generic_network_message)

        // Asked for again: the request fails with no connection (a mapped NoInternetError).
        activity.lifecycleScope.launch { ResendOtpAction(activity.viewModel, "SMS")() }
        idleUntil({ texts(activity).toString() }) { network in texts(activity) }
        clickText(activity, activity.getString(app.R.string.okay_title))
        idleUntil({ texts(activity).toString() }) { network !in texts(activity) }

        // Typed: the sign-in fails with the server's ErrorInfo of no connection; nothing is stored.
        semanticsNodes(activity.window.decorView).first { it.config.contains(SemanticsActions.SetText) }
            .config[SemanticsActions.SetText].action!!(AnnotatedString(code))
        idleUntil({ texts(activity).toString() }) { network in texts(activity) }
        assertEquals("", storedToken())
    }
}
