/*
 * Exercises SelectPaymentFragment inside a live MainScreenActivity. openPanel signs an account in
 * on the BackendServer, tops up two wallets, adds a FragmentContainerView to the activity and
 * builds the panel with SelectPaymentBuilder, whose callbacks record into this class's fields. The
 * tests click composables by test tag and poll with idleUntil until a callback fires or a tag
 * appears. Screens the panel starts (PIN, terms, coupon list, coupon details) are read from the
 * host's recorded started intents and answered with receiveResult, which delivers a result back to
 * the host.
 */
package app.payment2

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentContainerView
import app.coupon2.SelectCouponModel
import app.payment5.SelectPaymentMethodModel
import app.selectpayment.SelectPaymentBuilder
import backend.BackendServer
import backend.signInApp
import backend.stopApp
import backend.topUp
import app.core2.AppComponent
import com.selvinor.SelvinorApplication
import com.selvinor.main_screen.MainScreenActivity
import com.selvinor.pin.PinActivity
import com.selvinor.select_coupon.SelectCouponsComposeActivity
import com.selvinor.select_coupon.details.CouponDetailsActivity
import com.selvinor.terms_and_conditions.TermsAndConditionsActivity
import config.ConfigStore
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import robolectric.click
import robolectric.hasTag
import robolectric.idleUntil
import robolectric.tagged
import robolectric.texts
import java.time.Duration

/**
 * The payment panel, as the payment screens start it (SelectPaymentBuilder): it loads the account's linked
 * wallets and hands the default to its host, lists them from the method card, and its pay button hands the host
 * the chosen method, coupon and points; its terms link opens the terms.
 */
@RunWith(RobolectricTestRunner::class)
class SelectPaymentFragmentTest {

    private val server = BackendServer().start()

    /**
     * Kept so that teardown can pause, stop and destroy the activity before the server is shut
     * down.
     */
    private var screen: ActivityController<MainScreenActivity>? = null

    @After
    fun stopServer() {
        // The screen is destroyed and the main looper is run for half a second first; only after
        // that does stopApp shut the server.
        screen?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        server.stopApp()
    }

    /**
     * Every method the panel reports, in order; the first entry is the default handed over when
     * the panel loads.
     */
    private val chosen = mutableListOf<String?>()
    private var loaded = false
    private val coupons = mutableListOf<SelectCouponModel?>()
    /**
     * The pay button's payload: the method, the coupon, and the flag for using points.
     */
    private var paid: Triple<SelectPaymentMethodModel?, SelectCouponModel?, Boolean>? = null

    /** A signed-in account with GoPay and DANA linked, and the panel built on the main screen as a host builds it. */
    private fun openPanel(phone: String): Pair<MainScreenActivity, SelectPaymentFragment> {
        val token = server.signInApp(phone)
        // Two linked wallets with different balances give the list a choice, and the second
        // wallet's balance of 25000 can then be found in the screen text.
        server.topUp(token, "GOPAY", 40_000)
        server.topUp(token, "DANA", 25_000)
        screen = Robolectric.buildActivity(MainScreenActivity::class.java).setup()
        val host = screen!!.get()
        // The container needs an id because the panel is placed into it through the fragment
        // manager, which identifies containers by view id.
        val container = FragmentContainerView(host).apply { id = View.generateViewId() }
        host.addContentView(container, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val panel = SelectPaymentBuilder(
            host.supportFragmentManager, container,
            paymentMethodChangeListener = { chosen += it.paymentMethod },
            paymentButtonClicked = { paid = it },
            completeLoadListener = { loaded = true },
            couponChangeListener = { coupons += it },
            entityUuid = "ticket-1", entityType = "TICKET",
        ).build()
        // Waits for both the load callback and the pay button's tag, because the tests click the
        // button right after opening the panel.
        idleUntil({ "the panel never loaded: ${texts(host)}" }) { loaded && hasTag(host, "buttonPayPayment") }
        return host to panel
    }

    @Test
    fun handsTheChosenWalletAndThePayClickToTheHost() {
        val (host, panel) = openPanel("6281200008888")
        // The default comes from the view model's state after loading and must be the only method
        // reported so far.
        val default = panel.viewModel.uiState.value.walletList.first { it.isDefault }
        assertEquals(listOf(default.paymentMethod), chosen)

        // Sets the amount 5500 and the label Pay, which the button later renders as "Pay IDR
        // 5,500".
        panel.updateLabel(5500, "Pay")
        // The method card's tag ends with the shown method's paymentMethodName, so the tag changes
        // as the chosen wallet changes.
        click(tagged(host, "cardSelectPaymentMethod" + default.paymentMethodName))
        idleUntil({ "the wallets never showed: ${texts(host)}" }) { hasTag(host, "paymentMethod_DANA") }
        assertTrue("25000" in texts(host))
        click(tagged(host, "paymentMethod_DANA"))
        // The tap reaches the host through paymentMethodChangeListener, which appends it to
        // chosen.
        idleUntil({ "the tapped wallet never reached the host" }) { chosen.last() == "DANA" }

        val dana = panel.viewModel.uiState.value.walletList.first { it.paymentMethod == "DANA" }
        idleUntil({ "the card never showed the chosen wallet: ${texts(host)}" }) {
            hasTag(host, "cardSelectPaymentMethod" + dana.paymentMethodName) && "Pay IDR 5,500" in texts(host)
        }
        click(tagged(host, "buttonPayPayment"))
        idleUntil({ "the pay click never reached the host" }) { paid != null }
        assertEquals("DANA", paid!!.first?.paymentMethod)
        // Points were never turned on, so the third value is false.
        assertEquals(false, paid!!.third)
    }

    @Test
    fun aMethodThatAsksForThePinIsPaidOnlyOnceThePinScreenPassed() {
        val app = RuntimeEnvironment.getApplication() as SelvinorApplication
        // Stores a PIN in the app's ConfigStore, taken from the same AppComponent the app uses,
        // before the panel opens.
        runBlocking { ((app.appComponent.generatedComponent() as AppComponent).configStoreProvider.get() as ConfigStore).putString("PIN", "123456") }
        val (host, panel) = openPanel("6281200008887")
        val method = panel.viewModel.uiState.value.currentPaymentMethod!!
        // Marks the current method as requiring the PIN, so a pay click goes to the PIN screen
        // instead of straight to the host.
        panel.viewModel.checkOption(method.copy(isPinRequired = true), false)

        click(tagged(host, "buttonPayPayment"))
        var pin: Intent? = null
        // The main screen asks for its permissions too: the PIN screen is the started screen that names PinActivity.
        idleUntil({ "the PIN screen never opened" }) {
            (pin ?: shadowOf(host).nextStartedActivity?.takeIf { it.component?.className == PinActivity::class.java.name }?.also { pin = it }) != null
        }
        // The PIN screen is opened in transaction mode.
        assertEquals(true, pin!!.getBooleanExtra("isTransaction", false))
        // Half a second of idling, followed by a null paid, shows that the pay click did not reach
        // the host while the PIN screen was open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertNull(paid)

        // A RESULT_OK from the PIN screen releases the pay with the method that was current when
        // pay was clicked.
        shadowOf(host).receiveResult(pin, Activity.RESULT_OK, null)
        idleUntil({ "the pay never reached the host after the PIN" }) { paid != null }
        assertEquals(method.paymentMethod, paid!!.first?.paymentMethod)
    }

    @Test
    fun theTermsLinkOpensTheTerms() {
        val (host, _) = openPanel("6281200008885")
        click(tagged(host, "textSelvinorTncPayment"))
        idleUntil({ "the terms never opened" }) {
            // Drains every recorded start, because the main screen may have started others first;
            // any() stops at the terms screen.
            generateSequence { shadowOf(host).nextStartedActivity }.any { it.component?.className == TermsAndConditionsActivity::class.java.name }
        }
    }

    @Test
    fun theCouponCardOpensTheCouponListAndThenTheAppliedCouponsDetails() {
        val (host, _) = openPanel("6281200008886")
        // cardCouponnull is the coupon card's tag while no coupon is applied; once one is applied,
        // the tag ends with the coupon's name instead.
        click(tagged(host, "cardCouponnull"))
        var list: Intent? = null
        idleUntil({ "the coupon list never opened" }) {
            (list ?: shadowOf(host).nextStartedActivity?.takeIf { it.component?.className == SelectCouponsComposeActivity::class.java.name }?.also { list = it }) != null
        }
        // The coupon list receives the entity uuid and type that were given to the builder.
        assertEquals("ticket-1", list!!.getStringExtra("EntityUuid"))
        assertEquals("TICKET", list!!.getStringExtra("EntityType"))

        // A selected coupon; its name, Parking 5K off, is what the card's tag carries once it is
        // applied.
        val coupon = SelectCouponModel(5, 9, null, "PARK5", "Parking 5K off", null, null, 5000, "AMOUNT", 0, true, "MEMBER", null)
        shadowOf(host).receiveResult(list, Activity.RESULT_OK, Intent().putExtra("COUPON_DATA", coupon))
        idleUntil({ "the coupon never reached the host" }) { coupons.lastOrNull() != null }
        assertEquals("PARK5", coupons.last()!!.couponCode)
        idleUntil({ "the coupon card never showed it: ${texts(host)}" }) { hasTag(host, "cardCouponParking 5K off") }

        // The applied coupon's card opens its details; removed there, it leaves the panel and the host.
        click(tagged(host, "cardCouponParking 5K off"))
        var details: Intent? = null
        idleUntil({ "the coupon details never opened" }) {
            (details ?: shadowOf(host).nextStartedActivity?.takeIf { it.component?.className == CouponDetailsActivity::class.java.name }?.also { details = it }) != null
        }
        @Suppress("DEPRECATION")
        assertEquals("PARK5", details!!.getParcelableExtra<SelectCouponModel>("COUPON_DATA")!!.couponCode)
        // Returning the same coupon with isSelected false removes it: the card goes back to the
        // no-coupon tag and the host's last coupon is null.
        shadowOf(host).receiveResult(details, Activity.RESULT_OK, Intent().putExtra("COUPON_DATA", coupon.copy(isSelected = false)))
        idleUntil({ "the removed coupon stayed: ${texts(host)}" }) { hasTag(host, "cardCouponnull") }
        assertNull(coupons.last())
    }
}
