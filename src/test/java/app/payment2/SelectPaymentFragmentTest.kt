package app.payment2

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentContainerView
import app.selectpayment.SelectPaymentBuilder
import backend.BackendServer
import backend.signInApp
import backend.stopApp
import backend.topUp
import com.selvinor.main_screen.MainScreenActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import robolectric.click
import robolectric.hasTag
import robolectric.idleUntil
import robolectric.tagged
import robolectric.texts

/** The payment-method picker, as the payment screens start it (SelectPaymentBuilder): it lists the account's linked wallets, selects the default and hands the tapped one to its host. */
@RunWith(RobolectricTestRunner::class)
class SelectPaymentFragmentTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stopApp()

    @Test
    fun listsTheLinkedWalletsAndHandsTheTappedOneToTheHost() {
        val token = server.signInApp("6281200008888")
        server.topUp(token, "GOPAY", 40_000)
        server.topUp(token, "DANA", 25_000)
        val host = Robolectric.buildActivity(MainScreenActivity::class.java).setup().get()
        val container = FragmentContainerView(host).apply { id = View.generateViewId() }
        host.addContentView(container, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        var picked: Int? = null
        val picker = SelectPaymentBuilder(host.supportFragmentManager, container, paymentMethodChangeListener = { id -> picked = id }).build()

        idleUntil({ "the wallets never showed: ${texts(host)}" }) { hasTag(host, "paymentMethod_DANA") }
        assertEquals(true, "GoPay" in texts(host) && "25000" in texts(host))
        val wallets = picker.viewModel.uiState.value.walletList.map { it.paymentMethod }
        assertEquals(listOf("GOPAY", "DANA"), wallets)
        assertEquals(picker.viewModel.uiState.value.walletList.first { it.isDefault }.paymentMethod,
            picker.viewModel.uiState.value.currentPaymentMethod?.paymentMethod)

        click(tagged(host, "paymentMethod_DANA"))
        idleUntil({ "the tapped wallet never reached the host" }) { picked != null }
        val dana = picker.viewModel.uiState.value.walletList.first { it.paymentMethod == "DANA" }
        assertEquals(dana.optionId, picked)
        assertEquals("DANA", picker.viewModel.uiState.value.currentPaymentMethod?.paymentMethod)
    }
}
