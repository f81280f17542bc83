package com.selvinor.otp

import android.content.Intent
import android.os.Looper
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import app.account.AppStateRepository
import app.account3.AccountApi
import app.core2.AppComponent
import app.otp.OtpRequiredData
import backend.BackendServer
import backend.retrofit
import com.selvinor.SelvinorApplication
import com.selvinor.account_data.dto.OtpRequest
import kotlinx.coroutines.runBlocking
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import robolectric.semanticsNodes

/**
 * The OTP step on its screen: the six digits typed sign the number in with the code the backend sent, the session
 * is stored and the main screen opens in place of this one.
 */
@RunWith(RobolectricTestRunner::class)
class OtpActivityTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("selvinor.backend.url")
    }

    @Test
    fun theCodeTypedSignsInAndOpensTheMainScreen() = runBlocking {
        System.setProperty("selvinor.backend.url", server.url)
        val phone = "6281200001111"
        server.retrofit(null).create(AccountApi::class.java).signInWithOtp(OtpRequest(phone, "SMS", "ANDROID", null))
        val data = OtpRequiredData(email = null, msisdn = phone, otpType = "SMS", isNewAccount = false)
        val intent = Intent(RuntimeEnvironment.getApplication(), OtpActivity::class.java).putExtra("OtpRequiredData", data)
        val activity = Robolectric.buildActivity(OtpActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val nodes = semanticsNodes(activity.window.decorView)
        nodes.first { it.config.contains(SemanticsActions.SetText) }
            .config[SemanticsActions.SetText].action!!(AnnotatedString(server.accounts.lastOtp(phone)!!))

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
        val component = (RuntimeEnvironment.getApplication() as SelvinorApplication).appComponent.generatedComponent() as AppComponent
        val token = AppStateRepository(component.dataSource(), 0).queryState() as String
        assertEquals(phone, server.accounts.session(token)?.msisdn)
    }
}
