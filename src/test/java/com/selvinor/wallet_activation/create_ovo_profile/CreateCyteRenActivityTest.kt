/*
 * Fills the OVO profile form through Compose semantics actions, submits it, and checks the outcome
 * at both ends. The activity must start WalletActivationActivity with OVO as the wallet number and
 * finish itself. The backend must hold exactly one wallet, OVO, for the signed-in account. Fields
 * and button are found by what they can do, not by test tag, so the on-screen order of the text
 * fields decides which value goes where.
 */
package com.selvinor.wallet_activation.create_ovo_profile

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.wallet.activation.WalletActivationApiData
import backend.BackendServer
import backend.stopApp
import com.selvinor.wallet_activation.WalletActivationActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import backend.signInApp
import robolectric.idleUntil
import robolectric.semanticsNodes

/**
 * Creating the OVO profile from its screen: the filled form links an OVO wallet at the backend
 * stand-in and hands over to the wallet activation screen.
 */
@RunWith(RobolectricTestRunner::class)
class CreateCyteRenActivityTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stopApp()

    @Test
    fun aFilledFormLinksOvoAndOpensTheActivation() = runBlocking {
        // Signs in before the activity is built. The token is used afterwards to look up this
        // account's wallets.
        val token = server.signInApp("6281500000005")

        val activity = Robolectric.buildActivity(CreateCyteRenActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Text fields are the nodes exposing SetText. fields[0] gets the email and fields[1] the
        // name, so reordering the form would swap them.
        val fields = semanticsNodes(activity).filter { it.config.getOrNull(SemanticsActions.SetText) != null }
        fields[0].config[SemanticsActions.SetText].action!!(AnnotatedString("ovo.user@example.com"))
        fields[1].config[SemanticsActions.SetText].action!!(AnnotatedString("Ovo User"))
        shadowOf(Looper.getMainLooper()).idle()
        // The submit button is taken as the first clickable node that is not a text field.
        semanticsNodes(activity).first { it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsActions.SetText) == null }
            .config[SemanticsActions.OnClick].action!!()

        var opened: Intent? = null
        // Reading nextStartedActivity removes the intent, so it is kept in opened as soon as one
        // appears.
        idleUntil({ "no answer" }) { opened = shadowOf(activity).nextStartedActivity; opened != null }
        assertEquals(WalletActivationActivity::class.java.name, opened!!.component!!.className)
        assertEquals("OVO", opened!!.getParcelableExtra("WalletActivationApiData", WalletActivationApiData::class.java)!!.walletNumber)
        // Comparing the mapped codes with listOf("OVO") proves exactly one wallet was created, and
        // that it is OVO.
        assertEquals(listOf("OVO"), server.wallets.of(server.accounts.session(token)!!.id).map { it.method.code })
        assertTrue(activity.isFinishing)
    }
}
