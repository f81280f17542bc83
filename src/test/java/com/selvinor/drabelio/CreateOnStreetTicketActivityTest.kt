/*
 * Runs the on-street ticket screen end to end against a local BackendServer. Each test signs a
 * member in, tops up wallets and creates vehicles or tickets directly through the server's APIs,
 * then starts CreateOnStreetTicketActivity under Robolectric. Compose nodes are found by test tag
 * or text and driven through semantics actions, and the shared idleUntil helper waits for each
 * asynchronous load. Pricing goes through the payment panel's pay button and ticket creation
 * through the form's own pay bar. The URL of the started payment page is then fetched over HTTP,
 * and the ticket is read back through OnStreetTicketApi.
 */
package com.selvinor.drabelio

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.webkit.WebView
import com.selvinor.drabelio.guide.OnStreetGuideWebViewActivity
import android.widget.TextView
import android.view.ViewGroup
import android.view.View
import app.core.CouponMapper
import app.drabelio.ui.ErrorHighlightAction
import androidx.compose.runtime.mutableStateOf
import app.common.util.SdkUtils
import app.core2.AppComponent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.semantics.getOrNull
import app.ovo.Wallet
import backend.BackendServer
import backend.retrofit
import backend.signInApp
import backend.topUp
import com.selvinor.SelvinorApplication
import com.selvinor.on_street_data.dto.CreateOnStreetTicketRequest
import com.selvinor.on_street_payment.OnStreetPaymentActivity
import com.selvinor.scan_barcode.ScanBarcodeActivity
import com.selvinor.vehicle_data.dto.CreateSimpleVehicleRequest
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import onstreet.OnStreetTicketApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import robolectric.click
import robolectric.clickText
import robolectric.hasTag
import robolectric.idleUntil
import robolectric.semanticsNodes
import robolectric.tagged
import robolectric.texts
import selectvehicle.SelectVehicleFragment
import selectvehicle.SelectVehicleModel
import vehicledata.VehicleApi

/**
 * The create-on-street screen, opened on a zone code, prices a ticket, creates it and opens its payment page; its zone
 * and vehicle are picked from their sheets.
 */
@RunWith(RobolectricTestRunner::class)
class CreateOnStreetTicketActivityTest {

    /**
     * JUnit builds a new instance for each test method, so each test gets its own server.
     */
    private val server = BackendServer().start()

    /**
     * Runs after each test, pass or fail, so the server started for that test is shut down before
     * the next test starts.
     */
    @After
    fun stopServer() = server.stop()

    @Test
    fun aTicketIsPricedCreatedAndPaidOnItsPage() {
        // The token authorises the direct API calls below: the top-up, creating the car and
        // reading the ticket back.
        val token = server.signInApp("6281200007004")
        server.topUp(token, "GOPAY", 100_000)
        // The car is created through the vehicle API rather than the screen; selectVehicle needs
        // the id the server assigns to it.
        val car = car(token, "H 7004 AB")

        // As the on-street deep link starts it: zone 4, spot A-12.
        val activity = openInZone4("A-12")
        // The zone lookup is asynchronous, so the location field fills only once the lookup
        // returns. The spot number comes straight from the intent extra, so the next line does not
        // wait for it.
        idleUntil { field(activity, "textFilledLocationOnStreet") == "Jl. Pemuda On-Street" }
        assertEquals("A-12", field(activity, "textFilledSlotNumberOnStreet"))
        // The vehicle and wallet sheets hand their choice to the view model.
        activity.viewModel.selectVehicle(SelectVehicleModel(car.id!!, "CAR", "H 7004 AB", null, true))
        // Setting the choices on the view model skips the vehicle and wallet sheets; picking from
        // the sheets is tested separately below.
        activity.viewModel.selectCard(CouponMapper.map(Wallet(paymentMethod = "GOPAY", paymentMethodName = "GoPay")))
        // The plate appears in the form only after the view model's state has been passed to the
        // Compose tree.
        idleUntil { field(activity, "textFilledVehicleOnStreet") == "H 7004 AB" }

        payOnPanel(activity)
        // The form's pay bar shows 3500 once the panel has priced the default duration.
        idleUntil { "Pay ${SdkUtils.formatIdr(3500)}" in texts(activity) }
        // Half an hour more is priced again: two started hours.
        click(tagged(activity, "buttonIncreaseDuration"))
        // The price moves from 3500 to 6500 for the 90 minutes that the ticket check below
        // asserts.
        idleUntil { "Pay ${SdkUtils.formatIdr(6500)}" in texts(activity) }
        // The panel's pay button only prices: the one bar below it, once priced, creates the ticket.
        assertEquals(1, texts(activity).count { it.startsWith("Pay ") })
        // This tap, not the panel's, creates the ticket; success shows as the payment page being
        // started.
        click(tagged(activity, "buttonPayOnStreet"))
        // The peek leaves the started intent queued, so nextStartedActivity can take it on the
        // next line.
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(OnStreetPaymentActivity::class.java.name, page.component!!.className)
        // The page gets the chosen wallet code, the payment URL and the ticket UUID as extras; the
        // last two are used below.
        assertEquals("GOPAY", page.getStringExtra("PaymentMethod"))

        // Opening the page pays the ticket from the wallet.
        OkHttpClient().newCall(Request.Builder().url(page.getStringExtra("PaymentUrl")!!).build()).execute().close()
        // The ticket is read with the member's token to check what the server stored, apart from
        // what the screen shows.
        val ticket = runBlocking {
            server.retrofit(token).create(OnStreetTicketApi::class.java).getOnStreetTicketDetails(page.getStringExtra("TicketUuid")!!).body()!!
        }
        assertEquals("A-12", ticket.locationSlotNumber)
        // The 60 default minutes plus the one 30-minute increase.
        assertEquals(90, ticket.durationInMinutes)
        // Exactly one activity, PAID: the single fetch of the payment URL settled the ticket once.
        assertEquals(listOf("PAID"), ticket.activities!!.map { it.activityStatus })
    }

    @Test
    fun aVehicleAlreadyParkedIsRefusedWithTheReason() {
        val token = server.signInApp("6281200007005")
        server.topUp(token, "GOPAY", 100_000)
        val car = car(token, "H 7005 AB")
        // A ticket for the same car is created straight through the API, so the car already has an
        // active ticket before the screen opens.
        runBlocking {
            server.retrofit(token).create(OnStreetTicketApi::class.java)
                .createOnStreetTicket(CreateOnStreetTicketRequest(60, 4, "S-1", car.id, "GOPAY", null, null, null, null, null, false))
        }

        // A different spot, A-13, makes the refusal depend on the vehicle and not on the spot.
        val activity = openInZone4("A-13")
        idleUntil { field(activity, "textFilledLocationOnStreet") == "Jl. Pemuda On-Street" }
        activity.viewModel.selectVehicle(SelectVehicleModel(car.id!!, "CAR", "H 7005 AB", null, true))
        activity.viewModel.selectCard(CouponMapper.map(Wallet(paymentMethod = "GOPAY", paymentMethodName = "GoPay")))
        payOnPanel(activity)
        idleUntil { "Pay ${SdkUtils.formatIdr(3500)}" in texts(activity) }
        click(tagged(activity, "buttonPayOnStreet"))

        // The first argument gives the screen's texts as the message for this wait. The reason the
        // server gives for refusing must reach the screen.
        idleUntil({ texts(activity).toString() }) { "This vehicle already has an active on-street ticket" in texts(activity) }
        // No payment page is started when creating the ticket is refused.
        assertEquals(null, shadowOf(activity).peekNextStartedActivity())
    }

    @Test
    fun aZoneIsPickedByItsName() {
        val activity = zoneSheet("6281200007006")
        // SetText replaces the search field's content with the whole query in one step.
        zoneSearch(activity).config[SemanticsActions.SetText].action!!(AnnotatedString("Pemuda"))
        idleUntil({ texts(activity).toString() }) { "Jl. Pemuda On-Street" in texts(activity) }
        clickText(activity, "Jl. Pemuda On-Street")
        idleUntil { field(activity, "textFilledLocationOnStreet") == "Jl. Pemuda On-Street" }
        // The picked zone's id, 4, is now held in the form state.
        assertEquals(4, activity.viewModel.uiState.value.onStreetLocationModel.id)

        // Or by scanning its QR code: the scanner opens.
        click(tagged(activity, "cardViewScanQrOnStreet"))
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        // The scan card starts the barcode scanner activity instead of picking from the list.
        assertEquals(ScanBarcodeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /** A zone name typed letter by letter stays in the sheet's field and is searched whole. */
    @Test
    fun aZoneNameTypedLetterByLetterIsSearchedWhole() {
        val activity = zoneSheet("6281200007012")
        // A local function, so each step looks up the search node again after the screen has
        // recomposed.
        fun search() = zoneSearch(activity)

        // "r" and "a" each match both zones ("Street"); only "ra" is Braga's alone.
        search().config[SemanticsActions.InsertTextAtCursor].action!!(AnnotatedString("r"))
        // Both zone names contain "r", so after the first letter both rows are listed.
        idleUntil { "Jl. Braga On-Street" in texts(activity) && "Jl. Pemuda On-Street" in texts(activity) }
        // InsertTextAtCursor adds to the text already in the field, as a keystroke does, whereas
        // SetText replaces it.
        search().config[SemanticsActions.InsertTextAtCursor].action!!(AnnotatedString("a"))
        // Waiting for the other zone to drop out shows the search ran on "ra", not on "a" alone.
        idleUntil({ texts(activity).toString() }) { "Jl. Pemuda On-Street" !in texts(activity) }
        // The field still holds both letters, so the second keystroke did not overwrite the first.
        assertEquals("ra", search().config.getOrNull(SemanticsProperties.EditableText)?.text)
        assertEquals(true, "Jl. Braga On-Street" in texts(activity))
    }

    /** The create-ticket screen, opened without a zone by a member near Semarang, with its zone sheet up. */
    private fun zoneSheet(phone: String): CreateOnStreetTicketActivity {
        // The token is not kept: opening the sheet only needs a signed-in member.
        server.signInApp(phone)
        val component = (RuntimeEnvironment.getApplication() as SelvinorApplication).generatedComponent() as AppComponent
        // Coordinates near the zones are written into the holder of the app's data source, where
        // the screen reads the device location from.
        runBlocking { component.dataSource().holder.run { putString("LATITUDE", "-6.98"); putString("LONGITUDE", "110.41") } }
        // No location extras, so the screen opens without a zone and tapping the location field
        // brings up the zone sheet.
        val intent = Intent(RuntimeEnvironment.getApplication(), CreateOnStreetTicketActivity::class.java)
        val activity = Robolectric.buildActivity(CreateOnStreetTicketActivity::class.java, intent).setup().get()
        click(tagged(activity, "textFilledLocationOnStreet"))
        // The sheet is up once its search hint shows.
        idleUntil { "Search location" in texts(activity) }
        return activity
    }

    /** The sheet's search field: the one editable field without a tag of the form. */
    private fun zoneSearch(activity: CreateOnStreetTicketActivity) = semanticsNodes(activity).first {
        // Form fields carry test tags that begin with textFilled. A node with no tag also passes,
        // since getOrNull gives null and null != true.
        SemanticsActions.SetText in it.config && it.config.getOrNull(SemanticsProperties.TestTag)?.startsWith("textFilled") != true
    }

    @Test
    fun theVehicleIsPickedFromTheAccountsVehicles() {
        val token = server.signInApp("6281200007007")
        // The plate is created with spaces; the sheet lists it as H7007AB, and the form shows that
        // same text afterwards.
        runBlocking { server.retrofit(token).create(VehicleApi::class.java).createSimpleVehicle(CreateSimpleVehicleRequest("CAR", "H 7007 AB")) }
        val intent = Intent(RuntimeEnvironment.getApplication(), CreateOnStreetTicketActivity::class.java)
        val activity = Robolectric.buildActivity(CreateOnStreetTicketActivity::class.java, intent).setup().get()

        // The vehicle sheet is a View-based SelectVehicleFragment, so its rows are searched in the
        // view tree rather than through semantics.
        click(tagged(activity, "textFilledVehicleOnStreet"))
        // Depth-first search for the TextView that shows the plate; its parent is taken as the
        // clickable row. It gives null until the list is bound.
        fun row(root: View): View? = if (root is TextView && root.text.toString() == "H7007AB") root.parent as View
            else (root as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { row(group.getChildAt(it)) } }
        var picker: SelectVehicleFragment? = null
        // The fragment and its binding are fetched on each try, since both appear only after the
        // sheet shows and its list loads.
        idleUntil({ "the vehicle sheet never listed the car" }) {
            picker = activity.supportFragmentManager.findFragmentByTag("SelectVehicleFragment") as SelectVehicleFragment?
            picker?.binding?.let { row(it.root) } != null
        }
        // Clicking the row passes the vehicle to the screen; the form field and the view model's
        // vehicle type then follow.
        row(picker!!.binding!!.root)!!.performClick()
        idleUntil { field(activity, "textFilledVehicleOnStreet") == "H7007AB" }
        assertEquals("CAR", activity.viewModel.uiState.value.currentVehicle.type)
    }

    @Test
    fun theWalletChosenOnThePaymentPanelPaysTheTicket() {
        val token = server.signInApp("6281200007008")
        // GoPay (linked first: the default) cannot pay 3500; DANA can.
        server.topUp(token, "GOPAY", 1_000)
        server.topUp(token, "DANA", 100_000)
        val car = car(token, "H 7008 AB")
        val activity = openInZone4("A-14")
        // The panel's default wallet must reach the form's state, and the panel's pay button must
        // exist, before the wallet list can be opened.
        idleUntil({ "the panel never handed its default wallet: ${texts(activity)}" }) {
            activity.viewModel.uiState.value.currentPaymentMethod != null && hasTag(activity, "buttonPayPayment")
        }
        val default = activity.viewModel.uiState.value.currentPaymentMethod!!
        assertEquals("GOPAY", default.paymentMethod)

        // DANA is picked from the panel's wallet list.
        click(tagged(activity, "cardSelectPaymentMethod" + default.paymentMethodName))
        // The wallet card's tag is built from the default wallet's name. The list rows are tagged
        // paymentMethod_ followed by the wallet code.
        idleUntil({ "the wallets never showed: ${texts(activity)}" }) { hasTag(activity, "paymentMethod_DANA") }
        click(tagged(activity, "paymentMethod_DANA"))
        idleUntil({ "the panel's wallet never reached the form" }) { activity.viewModel.uiState.value.currentPaymentMethod?.paymentMethod == "DANA" }
        // The zone found after the pick (a slow lookup) hands its id to the panel, which already has it: the pick stays.
        idleUntil { field(activity, "textFilledLocationOnStreet") == "Jl. Pemuda On-Street" }
        // Runs the screen's ErrorHighlightAction on a snapshot of the current form state. The wait
        // below lets the panel's view model finish before the wallet is checked again.
        ErrorHighlightAction(mutableStateOf(activity.viewModel.uiState.value), activity)()
        // The panel has finished once its skeleton is hidden and isLoadDataComplete is set to any
        // value.
        idleUntil { activity.analytics!!.getViewModel().uiState.value.run { !showSkeletonLoading && isLoadDataComplete != null } }
        assertEquals("DANA", activity.viewModel.uiState.value.currentPaymentMethod?.paymentMethod)
        activity.viewModel.selectVehicle(SelectVehicleModel(car.id!!, "CAR", "H 7008 AB", null, true))
        payOnPanel(activity)
        idleUntil { "Pay ${SdkUtils.formatIdr(3500)}" in texts(activity) }
        click(tagged(activity, "buttonPayOnStreet"))
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val page = shadowOf(activity).nextStartedActivity
        // The page is started with the wallet picked on the panel, not the default one.
        assertEquals("DANA", page.getStringExtra("PaymentMethod"))

        OkHttpClient().newCall(Request.Builder().url(page.getStringExtra("PaymentUrl")!!).build()).execute().close()
        val ticket = runBlocking {
            server.retrofit(token).create(OnStreetTicketApi::class.java).getOnStreetTicketDetails(page.getStringExtra("TicketUuid")!!).body()!!
        }
        assertEquals(listOf("PAID"), ticket.activities!!.map { it.activityStatus })
    }

    @Test
    fun thePaymentPanelFollowsTheZoneAndShowsItsFee() {
        val token = server.signInApp("6281200007009")
        server.topUp(token, "GOPAY", 100_000)
        val car = car(token, "H 7009 AB")
        // The panel's load hands the screen its choices, no coupon among them, without a crash on the main thread.
        val crashes = mutableListOf<Throwable>()
        // Uncaught exceptions from any thread are collected here instead of going to the default
        // handling, so the list must be empty at the end.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        val activity = openInZone4("A-15")
        // The panel comes up on the zone the screen was opened on, before that zone is found.
        idleUntil({ "the panel never got the zone" }) { activity.analytics?.getViewModel()?.uiState?.value?.locationId == 4 }
        idleUntil { field(activity, "textFilledLocationOnStreet") == "Jl. Pemuda On-Street" }
        activity.viewModel.selectVehicle(SelectVehicleModel(car.id!!, "CAR", "H 7009 AB", null, true))
        idleUntil { activity.viewModel.uiState.value.currentPaymentMethod != null }
        payOnPanel(activity)
        idleUntil({ "the panel's pay button: ${texts(activity)}" }) { "Pay ${SdkUtils.formatIdr(3500)}" in texts(activity) }
        // The process-wide handler is cleared before the check.
        Thread.setDefaultUncaughtExceptionHandler(null)
        assertEquals(emptyList<Throwable>(), crashes)
    }

    /** The "read the guide" link opens the on-street guide page. */
    @Test
    fun theGuideLinkOpensTheOnStreetGuide() {
        server.signInApp("6281200007010")
        // Built without an intent: the guide link works even when no zone is given.
        val activity = Robolectric.buildActivity(CreateOnStreetTicketActivity::class.java).setup().get()
        click(tagged(activity, "textReadGuideOnStreet"))
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(OnStreetGuideWebViewActivity::class.java.name, intent.component!!.className)

        // The page checks that the system WebView package is there and enabled.
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.google.android.webview"
            applicationInfo = ApplicationInfo().apply { packageName = "com.google.android.webview"; enabled = true }
        })
        // The intent the screen started opens the guide page, so any extras it carries reach that
        // page.
        val guide = Robolectric.buildActivity(OnStreetGuideWebViewActivity::class.java, intent).setup().get()
        assertEquals("https://promo.example/promo/read-before-on-street.html", shadowOf(guide.binding.webView as WebView).lastLoadedUrl)
    }

    /** A spot number typed on the form stays when the screen is recreated, e.g. on rotation. */
    @Test
    fun anEditedSpotNumberStaysWhenTheScreenIsRecreated() {
        server.signInApp("6281200007011")
        val intent = Intent(RuntimeEnvironment.getApplication(), CreateOnStreetTicketActivity::class.java)
            .putExtra("LocationIdKey", 4 as java.io.Serializable).putExtra("LocationSlotKey", "A-16")
        // The controller is kept so that the same activity can be recreated later.
        val controller = Robolectric.buildActivity(CreateOnStreetTicketActivity::class.java, intent).setup()
        idleUntil { field(controller.get(), "textFilledSlotNumberOnStreet") == "A-16" }
        // SetText replaces the spot number from the intent, A-16, with B-7.
        tagged(controller.get(), "textFilledSlotNumberOnStreet").config[SemanticsActions.SetText].action!!(AnnotatedString("B-7"))
        idleUntil { field(controller.get(), "textFilledSlotNumberOnStreet") == "B-7" }

        // recreate() tears down the activity and builds it again, as a configuration change does.
        // The edited B-7, not the intent's A-16, must come back.
        val activity = controller.recreate().get()
        // The rebuilt Compose tree must be present before the field is read.
        idleUntil { hasTag(activity, "textFilledSlotNumberOnStreet") }
        assertEquals("B-7", field(activity, "textFilledSlotNumberOnStreet"))
    }

    /**
     * Creates a car on the account and returns the vehicle from the response body; the tests use
     * its id.
     */
    private fun car(token: String, plate: String) = runBlocking {
        server.retrofit(token).create(VehicleApi::class.java).createSimpleVehicle(CreateSimpleVehicleRequest("CAR", plate)).body()!!
    }

    /** The screen as the on-street deep link starts it for zone 4 and [slot], the device near that zone. */
    private fun openInZone4(slot: String): CreateOnStreetTicketActivity {
        val component = (RuntimeEnvironment.getApplication() as SelvinorApplication).generatedComponent() as AppComponent
        runBlocking { component.dataSource().holder.run { putString("LATITUDE", "-6.98"); putString("LONGITUDE", "110.41") } }
        // The cast makes putExtra use its Serializable overload instead of storing a plain Int
        // extra.
        val intent = Intent(RuntimeEnvironment.getApplication(), CreateOnStreetTicketActivity::class.java)
            .putExtra("LocationIdKey", 4 as java.io.Serializable).putExtra("LocationSlotKey", slot)
        return Robolectric.buildActivity(CreateOnStreetTicketActivity::class.java, intent).setup().get()
    }

    /** Taps the payment panel's pay button once the panel has loaded its wallets (it asks the price). */
    private fun payOnPanel(activity: CreateOnStreetTicketActivity) {
        // Waits until the panel's view model holds a wallet and its pay button is composed; only
        // then does the tap go to it.
        idleUntil({ "the panel never loaded: ${texts(activity)}" }) {
            activity.analytics?.getViewModel()?.uiState?.value?.currentPaymentMethod != null && hasTag(activity, "buttonPayPayment")
        }
        click(tagged(activity, "buttonPayPayment"))
    }

    /**
     * Reads a form field's editable text by tag, or null when the node has no editable text.
     */
    private fun field(activity: CreateOnStreetTicketActivity, tag: String) =
        tagged(activity, tag).config.getOrNull(SemanticsProperties.EditableText)?.text
}
