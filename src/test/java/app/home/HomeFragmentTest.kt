package app.home

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import java.time.Duration
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.core2.AppComponent
import backend.BackendServer
import backend.signInApp
import backend.stopApp
import backend.topUp
import backend.webPage
import com.google.firebase.messaging.RemoteMessage
import com.selvinor.SelvinorApplication
import com.selvinor.base_notification.FirebasePushService
import com.selvinor.continue_on_street.ZenbeRixActivity
import com.selvinor.home.promotion.PromotionDetailActivity
import com.selvinor.location_detail.LocationDetailActivity
import com.selvinor.login.LoginActivity
import com.selvinor.main_screen.MainScreenActivity
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.runBlocking
import location.detail.LocationDetailRequiredData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import robolectric.click
import robolectric.clickText
import robolectric.idleUntil
import robolectric.pullDown
import robolectric.semanticsNodes
import robolectric.tagged
import robolectric.texts

/**
 * The home tab of the main screen: its top bar opening the loyalty hub and the inbox; the member's greeting,
 * points and wallet from the backend, the
 * wallet card opening the wallet, all loaded again when the home is pulled down; a guest is offered to log in (what is
 * left of an earlier session cleared first); a service of the menu sends a guest
 * to sign up (finding parking excepted) but opens for a member; the parkings near the device's last position, each opening its
 * detail; the running promotions, the first one's view logged once and each other's as the carousel turns to it, each opening its page (its click recorded), and a
 * pushed one loaded at its broadcast and popped up; an on-street or quick-book session about to end offers to continue it; the
 * member's ongoing ticket shows as a card that opens it, and as the insurance banner, which opens it, once an insurance covers it.
 */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    private val server = BackendServer().start()

    private var screen: ActivityController<MainScreenActivity>? = null

    @After
    fun stopServer() {
        // The screen is closed and its pending UI work runs, so that it does not hold up the next test's compositions.
        screen?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        server.stopApp()
    }

    private fun launch(): MainScreenActivity =
        Robolectric.buildActivity(MainScreenActivity::class.java).also { screen = it }.setup().get()

    private fun home(activity: MainScreenActivity): HomeFragment =
        activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()

    private fun hasTag(activity: MainScreenActivity, tag: String) =
        semanticsNodes(activity).any { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    /** The activities started from [activity] since the last call. */
    private fun started(activity: MainScreenActivity): List<Intent> =
        generateSequence { shadowOf(activity).nextStartedActivity }.toList()

    /** Waits until [activity] starts an activity that [matches] ([what] it is), and gives its intent. */
    private fun awaitStarted(activity: MainScreenActivity, what: String, matches: (Intent) -> Boolean): Intent {
        var opened: Intent? = null
        idleUntil({ what }) {
            opened = started(activity).firstOrNull(matches) ?: opened
            opened != null
        }
        return opened!!
    }

    /** Signs [phone] in, opens the main screen until its home knows the member is signed in, and drops the screens started at launch. */
    private fun launchSignedIn(phone: String): Pair<MainScreenActivity, HomeFragment> {
        server.signInApp(phone)
        val activity = launch()
        val home = home(activity)
        idleUntil({ "the sign-in state" }) { home.viewModel.uiState.value.isLoggedIn == true }
        started(activity) // the screens started at launch
        return activity to home
    }

    /**
     * Broadcasts [push] (a session that ends in [minutes], as the notification handler does), waits for the home's
     * session-left sheet, taps its [button] and gives the screen it starts ([screen]) once the sheet has closed.
     */
    private fun continueSessionAboutToEnd(activity: MainScreenActivity, push: Intent, minutes: Int, button: String, screen: String): Intent {
        LocalBroadcastManager.getInstance(activity).sendBroadcast(push)
        val minutesLeft = activity.getString(2131952974, minutes)
        idleUntil({ "the session-left sheet in ${texts(activity)}" }) { minutesLeft in texts(activity) }

        click(tagged(activity, button))
        val opened = awaitStarted(activity, "the continue screen") { it.component?.className == screen }
        idleUntil({ "the sheet closed" }) { minutesLeft !in texts(activity) }
        return opened
    }

    @Test
    fun signedInMemberSeesTheirNamePointsAndWalletFromTheBackendAndOpensTheWallet() {
        val token = server.signInApp("6281500000071")
        server.accounts.session(token)!!.apply {
            fullName = "Rina Hartono"
            points = 1250
        }
        server.topUp(token, "GOPAY", 50_000)
        val activity = launch()

        val greeting = activity.getString(2131952005, "Rina Hartono")
        idleUntil({ "the member's greeting in ${texts(activity)}" }) { greeting in texts(activity) }
        // The points pill reads "Qty : 1,250".
        idleUntil({ "the member's points" }) { texts(activity).any { it.endsWith(": 1,250") } }

        // The wallet card shows the account's chosen (default) wallet, as the wallet load stored it.
        val home = home(activity)
        idleUntil({ "the wallet" }) { home.viewModel.uiState.value.walletData.paymentMethod == "GOPAY" }
        assertEquals("50000", home.viewModel.uiState.value.walletData.balance)
        idleUntil({ "the balance in ${texts(activity)}" }) { "50,000" in texts(activity) }

        // The wallet card opens the wallet, once.
        click(tagged(activity, "cardWalletHome"))
        val opened = mutableListOf<String?>()
        idleUntil({ "the wallet" }) {
            opened += started(activity).map { it.component?.className }
            "com.selvinor.user_wallet.WalletActivity" in opened
        }
        idleUntil({ "the event cleared" }) { !home.viewModel.uiState.value.goToUserWalletEvent }
    }

    @Test
    fun guestIsGreetedAndItsLogInButtonClearsWhatIsLeftOfASessionAndOpensTheLogIn() {
        System.setProperty("selvinor.backend.url", server.url)
        val app = RuntimeEnvironment.getApplication() as SelvinorApplication
        val settings = (app.generatedComponent() as AppComponent).dataSource().holder
        // A refresh token left from an earlier session.
        runBlocking { settings.putString("REFRESH_TOKEN", "stale-refresh") }
        val activity = launch()

        val logIn = activity.getString(2131952590)
        idleUntil({ "the log-in button" }) { logIn in texts(activity) }
        assertTrue(activity.getString(2131951929) in texts(activity))
        assertEquals("stale-refresh", runBlocking { settings.getString("REFRESH_TOKEN", "") })
        clickText(activity, logIn)
        awaitStarted(activity, "the log-in screen") { it.component?.className == LoginActivity::class.java.name }
        assertEquals("", runBlocking { settings.getString("REFRESH_TOKEN", "") }.orEmpty())
        // The event is consumed, so the log-in screen opens once.
        assertTrue(!home(activity).viewModel.uiState.value.goToLoginEvent)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertTrue(started(activity).none { it.component?.className == LoginActivity::class.java.name })
    }

    @Test
    fun pullingTheHomeDownLoadsTheMembersPointsAgain() {
        val token = server.signInApp("6281500000082")
        server.accounts.session(token)!!.points = 300
        val activity = launch()
        val home = home(activity)
        idleUntil({ "the member's points" }) { texts(activity).any { it.endsWith(": 300") } }

        server.accounts.session(token)!!.points = 700
        pullDown(activity, "pullToRefreshHome")
        idleUntil({ "the points read again in ${texts(activity)}" }) { texts(activity).any { it.endsWith(": 700") } }
        // The spinner stops once the home has loaded.
        idleUntil({ "the spinner stopped" }) { !home.viewModel.uiState.value.isLoading }
    }

    @Test
    fun aServiceOfTheMenuSendsAGuestToSignUpButFindingParkingDoesNot() {
        System.setProperty("selvinor.backend.url", server.url)
        val activity = launch()

        idleUntil({ "the menu" }) { hasTag(activity, "homeMenuWuzzMenu") }
        click(tagged(activity, "homeMenuWuzzMenu"))
        val opened = mutableListOf<String?>()
        idleUntil({ "the sign-up screen" }) {
            opened += started(activity).map { it.component?.className }
            "com.selvinor.force_sign_up.ForceSignUpActivity" in opened
        }
        // The event has been acted on, so it is cleared.
        val home = home(activity)
        idleUntil({ "the event cleared" }) { !home.viewModel.uiState.value.goToForceSignUpEvent }

        // Finding a parking needs no account: it opens the parking finder.
        click(tagged(activity, "homeMenuLocationMenu"))
        idleUntil({ "the parking finder" }) {
            opened += started(activity).map { it.component?.className }
            "com.selvinor.location_map.LocationMapActivity" in opened
        }
        assertTrue(!home.viewModel.uiState.value.goToForceSignUpEvent)
    }

    @Test
    fun aMemberTappingAServiceOfTheMenuOpensItsScreen() {
        val (activity, home) = launchSignedIn("6281500000074")

        mapOf(
            "MembershipMenu" to "com.selvinor.user_membership.MembershipActivity",
            "MultipaymentMenu" to "com.selvinor.ppob_menu.PpobMenuActivity",
            "E-SamsatMenu" to "com.selvinor.e_samsat.TelleRiaActivity",
            "LoanMenu" to "com.selvinor.loan.agreement.LoanAgreementActivity",
            "ReferralMenu" to "com.selvinor.referral.ui.ReferralActivity",
            "QuickBookMenu" to "com.selvinor.create_quick_book.AldeTecActivity",
            "OnStreetMenu" to "com.selvinor.drabelio.CreateOnStreetTicketActivity",
            "WuzzMenu" to "com.selvinor.user_wuzz.WuzzListActivity",
            "QrMenu" to "com.selvinor.qiqo_qrcode.QiqoActivity"
        ).forEach { (menu, screen) ->
            idleUntil({ "the menu $menu" }) { hasTag(activity, "homeMenu$menu") }
            click(tagged(activity, "homeMenu$menu"))
            val opened = mutableListOf<String?>()
            idleUntil({ "$screen from $menu, opened: $opened" }) {
                opened += started(activity).map { it.component?.className }
                screen in opened
            }
            assertEquals(listOf(screen), opened)
            idleUntil({ "the $menu event cleared" }) { home.viewModel.uiState.value.let { !it.goToMembershipEvent && !it.goToTopUpAndBillsEvent && !it.goToTelleriaEvent && !it.goToLoanEvent && !it.goToReferralEvent && !it.goToAldeTecEvent && !it.goToCreateOnStreetEvent && !it.goToWuzzEvent && !it.goToQiqoEvent } }
        }
    }

    @Test
    fun theParkingsNearTheLastPositionAreListedAndOpenTheirDetailAndDirections() {
        System.setProperty("selvinor.backend.url", server.url)
        val app = RuntimeEnvironment.getApplication() as SelvinorApplication
        // The position the app saved from the device's last location update: the Grand Mall.
        runBlocking {
            val settings = (app.generatedComponent() as AppComponent).dataSource().holder
            settings.putString("LATITUDE", "-6.2088")
            settings.putString("LONGITUDE", "106.8456")
        }
        val activity = launch()

        idleUntil({ "the nearby parkings" }) { hasTag(activity, "cardNearbyLocation1") }
        assertTrue("Grand Mall Parking" in texts(activity))
        click(tagged(activity, "cardNearbyLocation1"))
        val detail = awaitStarted(activity, "the location detail") { it.component?.className == LocationDetailActivity::class.java.name }
        @Suppress("DEPRECATION")
        val data = detail.getParcelableExtra<LocationDetailRequiredData>("LocationDetailRequiredData")!!
        assertEquals(1, data.locationId)
        assertEquals("Grand Mall Parking", data.name)

        // Its directions open Google Maps on the parking's position.
        val maps = ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity")
        shadowOf(activity.packageManager).addActivityIfNotPresent(maps)
        shadowOf(activity.packageManager).addIntentFilterForActivity(maps, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("https")
        })
        click(semanticsNodes(activity).first { activity.getString(com.selvinor.R.string.home_nearby_directions) in it.texts })
        val directions = awaitStarted(activity, "the directions") { it.action == Intent.ACTION_VIEW }
        assertTrue(directions.data.toString(), directions.data.toString().endsWith("destination=-6.2088,106.8456"))
        idleUntil({ "the directions event cleared" }) { home(activity).viewModel.uiState.value.goToGoogleMapDirectionEvent.first == null }
    }

    @Test
    fun theRunningPromotionsAreShownTheFirstViewLoggedAndEachOpensItsPage() {
        val now = Instant.now()
        server.notifications.promote("PROMOTION", "Weekend parking deal", "Half price on Saturday", now.minus(1, ChronoUnit.HOURS), now.plus(1, ChronoUnit.DAYS))
        val expired = server.notifications.promote("PROMOTION", "Last month", "Over", now.minus(30, ChronoUnit.DAYS), now.minus(1, ChronoUnit.DAYS))
        server.signInApp("6281500000073")
        val activity = launch()
        val home = home(activity)

        idleUntil({ "the promotions" }) { home.viewModel.uiState.value.promotionModels.isNotEmpty() }
        val shown = home.viewModel.uiState.value.promotionModels
        assertEquals(listOf("Weekend parking deal"), server.notifications.promotions.filter { p -> shown.any { it.id == p.id } }.map { it.title })
        assertTrue(shown.none { it.id == expired.id })
        // The first promotion's banner view is recorded, so it is logged once.
        val settings = ((activity.application as SelvinorApplication).generatedComponent() as AppComponent).dataSource().holder
        idleUntil({ "the banner view" }) { runBlocking { settings.getString("PROMOTION_BANNER_IDS", "") } == "${shown.first().id} - View" }

        idleUntil({ "the promotion card" }) { hasTag(activity, "cardPromotionHome0") }
        // A tap opens its page and records the banner's click beside its view.
        click(tagged(activity, "cardPromotionHome0"))
        val page = awaitStarted(activity, "the promotion page") { it.component?.className == PromotionDetailActivity::class.java.name }
        assertTrue(webPage(page.getStringExtra("DetailsPromotionUrl")!!).contains("<h1>Weekend parking deal</h1>"))
        idleUntil({ "the banner click" }) { runBlocking { settings.getString("PROMOTION_BANNER_IDS", "") } == "${shown.first().id} - View,${shown.first().id} - Click" }
        assertEquals(false, home.viewModel.uiState.value.goToPromotionDetailEvent.first)

        // A promotion pushed while the home is shown is loaded at its broadcast.
        server.notifications.promote("PROMOTION", "Free car wash", "With any booking", now.minus(1, ChronoUnit.MINUTES), now.plus(1, ChronoUnit.DAYS))
        LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent("PROMO_INTENT_FILTER"))
        idleUntil({ "the pushed promotion" }) { home.viewModel.uiState.value.promotionModels.size == 2 }

        // The carousel turned to the second promotion logs that banner's view too.
        val second = home.viewModel.uiState.value.promotionModels[1]
        idleUntil({ "the carousel's two pages" }) { hasTag(activity, "cardPromotionHome1") }
        semanticsNodes(activity).first { SemanticsActions.PageRight in it.config }.config[SemanticsActions.PageRight].action!!.invoke()
        idleUntil({ "the second banner's view" }) {
            "${second.id} - View" in runBlocking { settings.getString("PROMOTION_BANNER_IDS", "") }.orEmpty().split(",")
        }
    }

    @Test
    fun aPromotionPushedWhileTheHomeIsShownPopsUpItsPictureWhichOpensItsPage() {
        val (activity, _) = launchSignedIn("6281500000079")

        // The push goes through the app's message handling, which broadcasts it to the home.
        Robolectric.setupService(FirebasePushService::class.java).onMessageReceived(
            RemoteMessage.Builder("push@test").setData(mapOf("notificationType" to "promo", "title" to "Weekend promo", "body" to "Half price",
                "notificationUrl" to "https://promo.example/weekend", "imageUrl" to "https://promo.example/weekend.png")).build()
        )
        idleUntil({ "the promotion pop-up" }) { hasTag(activity, "promotionDialog") }

        // A tap on the picture opens the promotion's page, once, and closes the pop-up.
        click(tagged(activity, "promotionDialog"))
        val pages = mutableListOf<Intent>()
        idleUntil({ "the pop-up closed" }) {
            pages += started(activity).filter { it.component?.className == PromotionDetailActivity::class.java.name }
            !hasTag(activity, "promotionDialog")
        }
        assertEquals(listOf("https://promo.example/weekend"), pages.map { it.getStringExtra("DetailsPromotionUrl") })
    }

    @Test
    fun aPromotionPushedWithoutAPictureReloadsThePromotionsButPopsNothingUp() {
        val (activity, home) = launchSignedIn("6281500000080")

        val now = Instant.now()
        server.notifications.promote("PROMOTION", "Free car wash", "With any booking", now.minus(1, ChronoUnit.MINUTES), now.plus(1, ChronoUnit.DAYS))
        Robolectric.setupService(FirebasePushService::class.java).onMessageReceived(
            RemoteMessage.Builder("push@test").setData(mapOf("notificationType" to "promo", "title" to "Car wash", "body" to "Free",
                "notificationUrl" to "https://promo.example/wash", "imageUrl" to " ")).build()
        )
        idleUntil({ "the pushed promotion" }) { home.viewModel.uiState.value.promotionModels.isNotEmpty() }
        assertEquals(false, home.viewModel.uiState.value.selectionTriple.first)
        assertTrue(!hasTag(activity, "promotionDialog"))
    }

    @Test
    fun theTopBarOpensTheLoyaltyHubAndTheInbox() {
        val (activity, home) = launchSignedIn("6281500000081")

        for ((icon, screen) in listOf("iconButtonLoyaltyHome" to "com.selvinor.user_loyalty.ui.LoyaltyActivity",
            "iconButtonInAppNotificationHome" to "com.selvinor.in_app_notification.InAppNotificationActivity")) {
            click(tagged(activity, icon))
            var opened = emptyList<String?>()
            idleUntil({ "$screen from $icon" }) { opened = started(activity).map { it.component?.className }; opened.isNotEmpty() }
            assertEquals(listOf(screen), opened)
        }
        assertEquals(false, home.viewModel.uiState.value.goToLoyalty)
        assertEquals(false, home.viewModel.uiState.value.goToInAppNotification)
    }

    @Test
    fun anOnStreetSessionAboutToEndOffersToContinueItAndOpensItsScreen() {
        val (activity, home) = launchSignedIn("6281500000075")

        // The push of a session that ends in 12 minutes; continuing opens the on-street continue screen on the ticket.
        val opened = continueSessionAboutToEnd(activity,
            Intent("ON_STREET_15MIN_INTENT_FILTER").putExtra("ON_STREET_TICKET_UUID", "ticket-7").putExtra("ON_STREET_DURATION_LEFT", 12),
            12, "btnContinueOnStreetHome", ZenbeRixActivity::class.java.name)
        assertEquals("ticket-7", opened.getStringExtra("OnStreetTicketUuid"))
        // The sheet closes and the event is consumed, so it opens the screen once.
        assertEquals(false, home.viewModel.uiState.value.goToZenbeRixEvent.first)
    }

    @Test
    fun aQuickBookSessionAboutToEndOffersToContinueItAndOpensItsScreen() {
        val (activity, home) = launchSignedIn("6281500000076")

        // Continuing opens the quick-book continue screen on the booking and closes the sheet.
        val opened = continueSessionAboutToEnd(activity,
            Intent("QUICK_BOOK_15MIN_INTENT_FILTER").putExtra("QUICK_BOOK_TICKET_UUID", "booking-3").putExtra("QUICK_BOOK_DURATION_LEFT", 9),
            9, "btnContinueQuickBookHome", "com.selvinor.zaldevio.ElneLixActivity")
        assertEquals("booking-3", opened.getStringExtra("QuickBookTicketUuid"))
        assertEquals(false, home.viewModel.uiState.value.goToElneLixEvent.first)
    }

    @Test
    fun aMembersOngoingTicketShowsAsACardThatOpensTheTicket() {
        val token = server.signInApp("6281500000077")
        server.activities.start(server.accounts.session(token)!!.id, "TICKET", "ticket-uuid-9", "Grand Mall Parking")
        val activity = launch()
        val home = home(activity)

        idleUntil({ "the activity card" }) { hasTag(activity, "cardUserActivityticket-uuid-9Home") }
        started(activity) // the screens started at launch
        click(tagged(activity, "cardUserActivityticket-uuid-9Home"))
        val opened = awaitStarted(activity, "the ticket screen") { it.component?.className == "com.selvinor.processing_parking_ticket.ProcessingParkingTicketActivity" }
        assertEquals("ticket-uuid-9", opened.getStringExtra("TicketUuidData"))
        // The event is consumed, so the card opens the ticket once.
        idleUntil({ "the event cleared" }) { home.viewModel.uiState.value.goToUserActivityRouting.first == null }
    }

    @Test
    fun aMemberWhoseParkingAnInsuranceProtectsSeesTheBannerWhichOpensTheTicket() {
        val token = server.signInApp("6281500000083")
        val ticket = server.tickets.enter(1, "CAR", "B 8383 IN")!!.apply { accountId = server.accounts.session(token)!!.id }
        val activity = launch()
        val home = home(activity)

        // Without an insurance on the ticket the stand-in gives no banner.
        idleUntil({ "the home loaded" }) { home.viewModel.uiState.value.insuranceProtectionList != null }
        assertTrue(!hasTag(activity, "bannerInsuranceProtectionHome"))

        // Once the basic insurance covers it, the home loaded again shows the banner, whose tap opens the ticket.
        ticket.insuranceType = "BASIC"
        pullDown(activity, "pullToRefreshHome")
        idleUntil({ "the insurance banner" }) { hasTag(activity, "bannerInsuranceProtectionHome") }
        started(activity) // the screens started at launch
        click(tagged(activity, "bannerInsuranceProtectionHome"))
        val opened = awaitStarted(activity, "the ticket screen") { it.component?.className == "com.selvinor.processing_parking_ticket.ProcessingParkingTicketActivity" }
        assertEquals(ticket.uuid, opened.getStringExtra("TicketUuidData"))
    }

    @Test
    fun aTransactionNotificationNotOpenedYetOpensItsReceiptOnce() {
        val token = server.signInApp("6281500000078")
        server.notifications.notify(server.accounts.session(token)!!, true, "CREATE_ONSTREET", "Paid", "On-street parking paid", "onstreet-4")
        val activity = launch()
        val home = home(activity)

        val opened = awaitStarted(activity, "the on-street receipt") { it.component?.className == "com.selvinor.on_street_receipt.receipt.OnStreetTicketReceiptActivity" }
        assertEquals("onstreet-4", opened.getStringExtra("TicketUuid"))
        // The event is consumed and the transaction's uuid kept: a later notification of the same transaction opens nothing.
        idleUntil({ "the event cleared" }) { !home.viewModel.uiState.value.goToTransactionNotificationRouting.first }
        val extended = server.notifications.notify(server.accounts.session(token)!!, true, "EXTEND_ONSTREET", "Paid", "Extended", "onstreet-4")
        runBlocking { LoadTicketAndUpdate(home.viewModel)(this) }
        assertTrue(extended.read)
        assertEquals(false, home.viewModel.uiState.value.goToTransactionNotificationRouting.first)
    }
}
