/*
 * Checks that the Wuzz payment and registration screens report a refused single-use token in an
 * alert dialog. The session is logged out through the account API first, so the token request each
 * screen makes on start fails. dialogMessage then waits on the main looper for the dialog fragment
 * and reads its message. Both screens must show the backend's text unchanged.
 */
package com.selvinor.user_wuzz

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.account3.AccountApi
import app.dialog.AlertDialogFragment
import backend.BackendServer
import backend.retrofit
import backend.signInApp
import backend.stopApp
import com.selvinor.user_wuzz.payment.WuzzPaymentActivity
import com.selvinor.user_wuzz.register.WuzzRegisterActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import robolectric.idleUntil

/** The Wuzz payment and registration pages tell the user why they could not open when the backend refuses the single-use token. */
@RunWith(RobolectricTestRunner::class)
class WuzzPageErrorsTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stopApp()

    /**
     * Polls until a fragment is registered under the dialog's tag. The cast throws if a fragment
     * of another type holds that tag.
     */
    private fun dialogMessage(activity: FragmentActivity): String? {
        idleUntil({ "no error dialog" }) { activity.supportFragmentManager.findFragmentByTag("F8.w") != null }
        return (activity.supportFragmentManager.findFragmentByTag("F8.w") as AlertDialogFragment).message
    }

    @Test
    fun aRefusedSingleUseTokenIsShownInADialog() {
        // The session is created with webView set to true.
        val token = server.signInApp("6281200004446", webView = true)
        // The session ends on the backend's side: the token call is refused (401 "Please sign in again").
        runBlocking { server.retrofit(token).create(AccountApi::class.java).logout() }

        // The payment screen reads its target from the PAYMENT_URL extra. Here the backend's pay
        // endpoint is passed in.
        val payment = Robolectric.buildActivity(WuzzPaymentActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), WuzzPaymentActivity::class.java).putExtra("PAYMENT_URL", server.url + "wuzz/pay")).setup().get()
        assertEquals("Please sign in again", dialogMessage(payment))

        // The registration screen is built with no extras and must hit the same refusal.
        val register = Robolectric.buildActivity(WuzzRegisterActivity::class.java).setup().get()
        assertEquals("Please sign in again", dialogMessage(register))
    }
}
