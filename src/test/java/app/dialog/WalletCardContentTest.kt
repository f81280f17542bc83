/*
 * Renders WalletCardContent inside a material3 Card for a given HomeUiState, then reads texts by
 * test tag through the robolectric helpers. show builds a fresh activity on each call and idles
 * the looper so composition finishes. The tags carry the wallet id: id 7 gives textWalletBalance7
 * and textWalletPoints7.
 */
package app.dialog

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Card
import app.home.HomeUiState
import app.ovo.Wallet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import robolectric.texts
import robolectric.tagged
import robolectric.hasTag

/**
 * The home tab's wallet card (WalletCardContent, the compiled card WalletCardLambda kind 1): a
 * signed-in user sees the balance with thousands separators and, for OVO and ShopeePay, the
 * points line; a signed-out user sees "-" in place of the balance.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WalletCardContentTest {

    private fun show(state: HomeUiState): ComponentActivity {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { Card { WalletCardContent(state) } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return activity
    }

    private fun ComponentActivity.textOf(tag: String): String? =
        if (hasTag(this, tag)) tagged(this, tag).texts.joinToString() else null

    @Test
    fun signedInOvoWalletShowsBalanceAndPoints() {
        val wallet = Wallet(balance = "1500000", balancePoints = "2500", id = 7, paymentMethod = "OVO")
        val activity = show(HomeUiState(isLoggedIn = true, walletData = wallet))
        // Commas every three digits: "1500000" becomes "1,500,000".
        assertEquals("1,500,000", activity.textOf("textWalletBalance7"))
        // "2500" is grouped the same way and prefixed with the OVO label.
        assertEquals("OVO Total: 2,500", activity.textOf("textWalletPoints7"))
    }

    @Test
    fun signedOutUserSeesNoBalance() {
        val wallet = Wallet(balance = "1500000", balancePoints = "2500", id = 7, paymentMethod = "SHOPEEPAY")
        val activity = show(HomeUiState(isLoggedIn = false, walletData = wallet))
        assertEquals("-", activity.textOf("textWalletBalance7"))
        // The points line still shows when signed out; only the balance is replaced.
        assertEquals("ShopeePay Coins: 2,500", activity.textOf("textWalletPoints7"))
        // texts(activity) covers the whole screen, so this proves the balance appears nowhere.
        assertFalse("1,500,000" in texts(activity))
    }
}
