/*
 * Robolectric tests that drive FirebasePushService by building a RemoteMessage from a plain data
 * map and calling its callbacks directly, then reading what the app did through shadows. Every
 * test shares one shadow NotificationManager. Assertions read the posted notification's channel
 * and the Intent saved in its content PendingIntent, then filter by the text extra when several
 * are posted. Local broadcasts are caught by receivers that must be registered before the push,
 * and screens started immediately show up as the application's next started activity. Tests
 * touching accounts or gate approvals start a BackendServer first and stop it in a finally block.
 */
package com.selvinor.base_notification

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import app.approval.ApprovalRequiredData
import app.core2.AppComponent
import app.dialog.AlertDialogFragment
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.runBlocking
import backend.BackendServer
import backend.signInApp
import backend.stopApp
import backend.wuzzGateExit
import com.selvinor.wuzz_approval.GarnoVelActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import org.robolectric.RuntimeEnvironment
import com.google.firebase.messaging.RemoteMessage
import com.selvinor.home.promotion.PromotionDetailActivity
import com.selvinor.parking_ticket_payment.ParkingTicketPaymentActivity
import com.selvinor.parking_ticket_receipt.approved.ParkingTicketPaymentApprovedActivity
import com.selvinor.processing_parking_ticket.ProcessingParkingTicketActivity
import com.selvinor.user_wuzz.detail.WuzzDetailActivity
import com.selvinor.user_wuzz.expired_member.EvtaZoBtmSheetActivity
import com.selvinor.user_wallet.not_available.WalletUnavailableBtmSheetActivity
import com.selvinor.user_wallet.not_registered.WalletNotRegisteredBtmSheetActivity
import com.selvinor.vehicle_notification_api.VehicleNotificationResponse
import android.view.View
import android.widget.TextView
import app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import robolectric.idleUntil

/**
 * A push message delivered to FirebasePushService goes through the app's dispatch
 * (messaging.MessageDataProcessor -> app.notification.NotificationDispatchLambda): it posts a notification whose tap
 * opens the screen of its type, and broadcasts it to the open screens; a type the app does not know posts nothing. The
 * processors of the payment types (PIN challenge, wallet sheets, agent payment, expired wallet, smart-tag approval)
 * read their message (a Wuzz ticket's fee opens the expired-member sheet); a ticket's push (ticket/v2) opens a ticket
 * whose exit is in process and warns the home near an on-street session's end; a new messaging token is registered again
 * for the signed-in member.
 */
@RunWith(RobolectricTestRunner::class)
class FirebasePushServiceTest {

    /**
     * The Robolectric application. The tests use it both as a Context and, after casts, as the
     * Hilt component holder and the shadowed Application.
     */
    private val context = RuntimeEnvironment.getApplication() as Context
    /**
     * The shadow keeps every notification posted during a test, so a second push is checked by the
     * count growing to 2 rather than by single().
     */
    private val manager = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    /** The local broadcasts of [actions] sent from now on. */
    private fun broadcasts(vararg actions: String): List<Intent> {
        // The list is returned live and filled as broadcasts arrive, so reading it after a push
        // sees what the push sent, in delivery order.
        val received = mutableListOf<Intent>()
        // One receiver serves all requested actions, which lets a test compare the order of
        // different actions in a single list.
        val receiver = object : android.content.BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) { received += intent }
        }
        // Registration happens before the push so nothing sent by it is missed; the receivers stay
        // registered for the rest of the test.
        for (action in actions) LocalBroadcastManager.getInstance(context).registerReceiver(receiver, android.content.IntentFilter(action))
        return received
    }

    private fun push(data: Map<String, String>) {
        // A fresh service per push, built through Robolectric's service setup so its creation
        // lifecycle runs before the message arrives.
        val service = Robolectric.setupService(FirebasePushService::class.java)
        // Only data entries are set and no notification payload, so the title, body and all
        // routing come from the map's string values.
        service.onMessageReceived(RemoteMessage.Builder("push@test").setData(data).build())
    }

    @Test
    fun promoPushOpensThePromotionAndRefreshesTheHome() {
        // Registered before pushing, so the broadcast sent while handling the promo lands in the
        // list.
        val received = broadcasts("PROMO_INTENT_FILTER")
        push(mapOf("notificationType" to "promo", "title" to "Weekend promo", "body" to "Half price",
            "notificationUrl" to "https://promo.example/weekend", "imageUrl" to "https://promo.example/w.png"))

        // Posting can finish after onMessageReceived returns, so the test waits until the shadow
        // shows a notification.
        idleUntil({ "promo notification" }) { manager.allNotifications.isNotEmpty() }
        val notification = manager.allNotifications.single()
        assertEquals("promo", notification.channelId)
        // savedIntent is the Intent the PendingIntent would fire when tapped, which lets the test
        // check the target screen without tapping.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(PromotionDetailActivity::class.java.name, tap.component!!.className)
        assertEquals("https://promo.example/weekend", tap.getStringExtra("DetailsPromotionUrl"))
        // single() also proves the promo was broadcast exactly once.
        assertEquals("https://promo.example/weekend", received.single().getStringExtra("notificationUrl"))
    }

    @Test
    fun violationPushOpensTheVehicleWithItsWarning() {
        val received = broadcasts("VEHICLE_VIOLATION_FILTER")
        // Pushed first on purpose: with two pushes and single() below, the unknown type must have
        // posted nothing.
        push(mapOf("notificationType" to "unknown-type", "title" to "Ignored"))
        push(mapOf("notificationType" to "VEHICLE_VIOLATION", "title" to "Violation", "body" to "B 1234 CD",
            "vehicleUuid" to "veh-42"))

        idleUntil({ "violation notification" }) { manager.allNotifications.isNotEmpty() }
        val notification = manager.allNotifications.single()
        assertEquals("vehicle", notification.channelId)
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals("com.selvinor.manage_vehicle.edit.EditVehicleActivity", tap.component!!.className)
        assertEquals("veh-42", tap.getStringExtra("VEHICLE_ID"))
        // The default false means only an extra actually set to true passes.
        assertTrue(tap.getBooleanExtra("Violation Notification Warning", false))
        // The typed getParcelableExtra is deprecated on newer API levels; the old form is kept and
        // its warning silenced.
        @Suppress("DEPRECATION")
        val vehicle = received.single().getParcelableExtra<VehicleNotificationResponse>("VEHICLE_DATA")!!
        assertEquals("veh-42", vehicle.vehicleUuid)
    }

    @Test
    fun verifiedVehiclePushReadsItsViolationFlagAsFcmSendsIt() {
        // FCM hands every data value on as a string, a boolean too.
        push(mapOf("notificationType" to "VEHICLE_VERIFY", "title" to "Vehicle", "body" to "B 77 VV verified",
            "vehicleUuid" to "veh-44", "canShowViolation" to "true"))
        // tapOf waits for the notification with this body and returns the Intent its tap would
        // launch.
        val vehicle = tapOf("B 77 VV verified")
        assertEquals("veh-44", vehicle.getStringExtra("VEHICLE_ID"))
        // The string "true" must arrive as a real boolean extra for this to pass, since the
        // default is false.
        assertTrue(vehicle.getBooleanExtra("Violation Notification Warning", false))
    }

    @Test
    fun membershipPaymentPushOpensTheMainScreen() {
        push(mapOf("notificationType" to "MEMBERSHIP/PAYMENT_FIRST", "title" to "Membership", "body" to "Pay to activate"))

        // A message type with no message JSON at all still posts, on the membership channel.
        idleUntil({ "membership notification" }) { manager.allNotifications.isNotEmpty() }
        val notification = manager.allNotifications.single()
        assertEquals("membership", notification.channelId)
        assertEquals("com.selvinor.main_screen.MainScreenActivity",
            shadowOf(notification.contentIntent).savedIntent.component!!.className)
    }

    @Test
    fun pinChallengePushOpensTheWalletPageOfTheTicket() {
        // A message that can't be read still posts its notification; it opens the app.
        push(mapOf("notificationType" to "PIN_CHALLENGE", "title" to "Enter PIN", "message" to "{}"))
        idleUntil({ "unreadable PIN challenge notification" }) { manager.allNotifications.isNotEmpty() }
        // The unreadable message falls back to the package's launch Intent, compared by component
        // only.
        assertEquals(context.packageManager.getLaunchIntentForPackage(context.packageName)!!.component,
            shadowOf(manager.allNotifications.single().contentIntent).savedIntent.component)

        push(mapOf("notificationType" to "PIN_CHALLENGE", "title" to "Enter PIN", "body" to "GoPay asks for your PIN",
            "message" to """{"paymentMethod":"GOPAY","pgRedirectUrl":"https://pay.example/pin/7","ovoIsRegenerate":false,"entityUuid":"ticket-7"}"""))
        // The unreadable challenge's notification stays posted, so the count reaches 2.
        idleUntil({ "PIN challenge notification" }) { manager.allNotifications.size == 2 }
        // "android.text" is the key of Notification.EXTRA_TEXT. Matching the body picks the right
        // notification without relying on the shadow's order.
        val notification = manager.allNotifications.first { it.extras.getString("android.text") == "GoPay asks for your PIN" }
        assertEquals("parking_ticket", notification.channelId)
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(ParkingTicketPaymentActivity::class.java.name, tap.component!!.className)
        assertEquals("https://pay.example/pin/7", tap.getStringExtra("PaymentUrl"))
        assertEquals("GOPAY", tap.getStringExtra("PaymentMethod"))
        // The ticket's UUID comes from the message's entityUuid field.
        assertEquals("ticket-7", tap.getStringExtra("TicketUuid"))
    }

    @Test
    fun walletPushesOpenTheirSheets() {
        push(mapOf("notificationType" to "PAYMENT_METHOD_NOT_AVAILABLE", "title" to "Payment failed", "body" to "GoPay is unavailable",
            "message" to """{"activityType":"PAY_TICKET","entityType":"TICKET","uuid":"ticket-8"}"""))
        idleUntil({ "payment method notification" }) { manager.allNotifications.isNotEmpty() }
        val notification = manager.allNotifications.single()
        assertEquals("wallet", notification.channelId)
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(WalletUnavailableBtmSheetActivity::class.java.name, tap.component!!.className)
        // TICKET_UUID comes from the message's uuid and ACTION_TYPE from its activityType.
        assertEquals("ticket-8", tap.getStringExtra("TICKET_UUID"))
        assertEquals("PAY_TICKET", tap.getStringExtra("ACTION_TYPE"))
        // The sheet activity is started with the tapped Intent itself, to prove that Intent is
        // enough for it to show its dialog.
        val sheet = Robolectric.buildActivity(WalletUnavailableBtmSheetActivity::class.java, tap).setup().get()
        idleUntil({ "the sheet's dialog" }) { sheet.supportFragmentManager.fragments.any { it is AlertDialogFragment } }

        // No message field at all, yet it posts and its tap opens the not-registered sheet.
        push(mapOf("notificationType" to "WUZZ_WALLET_NOT_REGISTERED", "title" to "Smart tag", "body" to "No wallet registered"))
        idleUntil({ "wallet not registered notification" }) { manager.allNotifications.size == 2 }
        val notRegistered = manager.allNotifications.first { it.extras.getString("android.text") == "No wallet registered" }
        assertEquals("wuzz", notRegistered.channelId)
        assertEquals(WalletNotRegisteredBtmSheetActivity::class.java.name,
            shadowOf(notRegistered.contentIntent).savedIntent.component!!.className)
    }

    @Test
    fun expiredShopeePayWalletIsForgottenAndNotified() {
        // The application doubles as Hilt's component manager; casting its component to
        // AppComponent reaches the wallet store directly.
        val wallets = ((context as GeneratedComponentManager<*>).generatedComponent() as AppComponent).createBackupStore()
        // Stores a wallet with id 12 and method SHOPEEPAY for the expiry pushes to act on.
        // saveWallet suspends, hence runBlocking.
        runBlocking { wallets.saveWallet(12, "SHOPEEPAY", "ShopeePay", "", "0812", "50000", "0") }
        // Only the payment method differs between the two pushes; the id stays 12, so the outcome
        // depends on the method.
        fun expired(method: String) = """{"id":12,"paymentMethod":"$method","defaultWallet":true,"mdrRate":0.0}"""

        // Another wallet's expiry leaves the stored wallet as it is.
        push(mapOf("notificationType" to "expired_wallet", "title" to "Wallet expired", "message" to expired("GOPAY")))
        idleUntil({ "first wallet notification" }) { manager.allNotifications.isNotEmpty() }
        // An id still at 12 shows an expiry for another method left the stored wallet alone.
        assertEquals(12, runBlocking { wallets.getWalletInfo() }.id)

        push(mapOf("notificationType" to "expired_wallet", "title" to "Wallet expired", "message" to expired("SHOPEEPAY")))
        idleUntil({ "second wallet notification" }) { manager.allNotifications.size == 2 }
        assertEquals("wallet", manager.allNotifications.last().channelId)
        val stored = runBlocking { wallets.getWalletInfo() }
        // An id of 0 and an empty method are what the store reports once the matching wallet has
        // been removed.
        assertEquals(0, stored.id)
        assertEquals("", stored.paymentMethod)
    }

    @Test
    fun smartTagMembershipChallengePushOpensTheApprovalOfItsTicket() {
        push(mapOf("notificationType" to "SMART_TAG_MEMBERSHIP_CHALLENGE", "title" to "Allow exit?", "body" to "B 1234 CD at the gate",
            "message" to """{"ticketUuid":"ticket-9","plateNumber":"B 1234 CD","locationName":"Mall","smartTagChallengeUrl":"https://tag.example/9",
                "smartTagExitImage":{"faceCam":"f.png","vehicleCam":"v.png","exitGateName":"Gate 2"},"smartTagIdentifier":"ST-1"}"""))

        idleUntil({ "smart tag notification" }) { manager.allNotifications.isNotEmpty() }
        val notification = manager.allNotifications.single()
        assertEquals("wuzz", notification.channelId)
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals("com.selvinor.wuzz_approval.GarnoVelActivity", tap.component!!.className)
        @Suppress("DEPRECATION")
        val approval = tap.getParcelableExtra<ApprovalRequiredData>("SmartTagApprovalRequiredData")!!
        assertTrue(approval.isMembership)
        assertEquals("ticket-9", approval.ticketUuid)
        assertEquals("https://tag.example/9", approval.actionUrl)
        assertEquals("Gate 2", approval.exitGateName)
        // The face camera image comes first, then the vehicle camera image.
        assertEquals(listOf("f.png", "v.png"), approval.exitImage)
        // wuzzNumber is filled from the message's smartTagIdentifier.
        assertEquals("ST-1", approval.wuzzNumber)
    }

    @Test
    fun agentPaymentPushOpensTheApprovedReceipt() {
        // The ticket sits under a nested "data" object in the message, unlike the other payment
        // messages.
        push(mapOf("notificationType" to "agent-payment-response", "title" to "Payment", "body" to "Agent ticket paid",
            "message" to """{"data":{"uuid":"tk-5","ticketNumber":"AG-5","paymentStatus":"SUCCESS","currentTotalParkingFee":6000,"qiqo":false}}"""))

        idleUntil({ "agent payment notification" }) { manager.allNotifications.isNotEmpty() }
        val tap = shadowOf(manager.allNotifications.single().contentIntent).savedIntent
        assertEquals(ParkingTicketPaymentApprovedActivity::class.java.name, tap.component!!.className)
        // The receipt is also started at once, not only on tap: the application's next started
        // activity is that same screen.
        assertEquals(ParkingTicketPaymentApprovedActivity::class.java.name, shadowOf(context as android.app.Application).nextStartedActivity.component!!.className)
    }

    @Test
    fun wuzzMemberFeePushOffersAutoPayOrOpensTheTicket() {
        // The two fee messages differ only in isAutoPaySelvinor, which decides the sheet's
        // positive button and where it leads.
        fun fee(autoPay: Boolean) = """{"uuid":"ticket-11","ticketNumber":"T-11","pushNotifType":"TICKET_WUZZ_MEMBER_HAS_FEE",
            "isAutoPaySelvinor":$autoPay,"smartTagUuid":"tag-3"}"""
        // Opens the sheet from the notification's tap and presses the dialog's button: the screen it starts.
        fun tapAndAccept(body: String, button: Int): Intent {
            // Each call waits for its own body, because the earlier fee notification stays posted.
            idleUntil({ "fee notification $body" }) { manager.allNotifications.any { it.extras.getString("android.text") == body } }
            val notification = manager.allNotifications.first { it.extras.getString("android.text") == body }
            assertEquals("wuzz", notification.channelId)
            val tap = shadowOf(notification.contentIntent).savedIntent
            assertEquals(EvtaZoBtmSheetActivity::class.java.name, tap.component!!.className)
            val sheet = Robolectric.buildActivity(EvtaZoBtmSheetActivity::class.java, tap).setup().get()
            var dialog: AlertDialogFragment? = null
            // The lambda stores the fragment found by tag "F8.w" as a side effect and is done once
            // that fragment has a view, so the button below can be looked up.
            idleUntil({ "the sheet's dialog" }) { dialog = sheet.supportFragmentManager.findFragmentByTag("F8.w") as AlertDialogFragment?; dialog?.view != null }
            val ok = dialog!!.requireView().findViewById<TextView>(R.id.btn_positive)!!
            // The button's text tells the two branches apart: compared against the string resource
            // the caller expects.
            assertEquals(context.getString(button), ok.text.toString())
            ok.performClick()
            // The click both starts the next screen and finishes the sheet; waiting for finishing
            // makes the started activity available.
            idleUntil({ "the sheet closes" }) { sheet.isFinishing }
            // The screen the sheet started, read from the sheet's own shadow rather than the
            // application's.
            return shadowOf(sheet).nextStartedActivity
        }

        // Without auto-pay the member is offered to turn it on, on the tag's page.
        push(mapOf("notificationType" to "TICKET_WUZZ_MEMBER_HAS_FEE", "title" to "Wuzz", "body" to "Ticket T-11 has a fee", "message" to fee(false)))
        val tagPage = tapAndAccept("Ticket T-11 has a fee", R.string.wuzz_turn_on_auto_pay)
        assertEquals(WuzzDetailActivity::class.java.name, tagPage.component!!.className)
        assertEquals("tag-3", tagPage.getStringExtra("uuid"))
        assertEquals("ticket-11", tagPage.getStringExtra("TicketUuid"))
        // The flag asks the tag page to offer turning auto-pay on for ticket-11.
        assertTrue(tagPage.getBooleanExtra("TurnOnEvtaZoAutoPay", false))

        // With auto-pay the fee is paid by it: the button opens the ticket.
        push(mapOf("notificationType" to "TICKET_WUZZ_MEMBER_HAS_FEE", "title" to "Wuzz", "body" to "Auto-pay pays T-11", "message" to fee(true)))
        val ticket = tapAndAccept("Auto-pay pays T-11", R.string.wuzz_member_fee_see_ticket)
        assertEquals(ProcessingParkingTicketActivity::class.java.name, ticket.component!!.className)
        assertEquals("ticket-11", ticket.getStringExtra("TicketUuidData"))
    }

    @Test
    fun quickBookPushOpensTheBookingAndWarnsTheHomeNearItsEnd() {
        val received = broadcasts("QUICK_BOOK_15MIN_INTENT_FILTER", "QUICK_BOOK_CHECK_IN_LORA")
        // checkoutTime is an ISO instant that many minutes ahead of now; with minutesLeft 10 that
        // is now plus 600 seconds.
        fun booking(status: String, minutesLeft: Long) = """{"quickbookUuid":"qb-4","quickbookStatus":"$status",
            "checkoutTime":"${java.time.Instant.now().plusSeconds(minutesLeft * 60)}","parkingLockDeviceConnection":"LORA"}"""

        // A reserved booking opens its booking screen.
        push(mapOf("notificationType" to "quickbooks", "title" to "Quick book", "body" to "Reserved", "message" to booking("RESERVED", 60)))
        idleUntil({ "reserved notification" }) { manager.allNotifications.isNotEmpty() }
        val tap = shadowOf(manager.allNotifications.single().contentIntent).savedIntent
        assertEquals("quick_book", manager.allNotifications.single().channelId)
        // A RESERVED booking opens ElneLixActivity with the booking's UUID.
        assertEquals("com.selvinor.zaldevio.ElneLixActivity", tap.component!!.className)
        assertEquals("qb-4", tap.getStringExtra("QuickBookTicketUuid"))

        // An ongoing booking with 30 minutes left only tells of its parking lock; at 10 minutes the home is warned too.
        push(mapOf("notificationType" to "quickbooks", "title" to "Quick book", "body" to "Half an hour", "message" to booking("ONGOING", 30)))
        idleUntil({ "ongoing notification" }) { manager.allNotifications.size == 2 }
        // With 30 minutes left, only the LORA check-in action has been broadcast and no 15-minute
        // warning, so the warning's threshold lies below 30.
        assertEquals(listOf("QUICK_BOOK_CHECK_IN_LORA"), received.map { it.action })
        push(mapOf("notificationType" to "quickbooks", "title" to "Quick book", "body" to "Ten minutes", "message" to booking("ONGOING", 10)))
        idleUntil({ "ending notification" }) { manager.allNotifications.size == 3 }
        // Exactly one warning after the 10-minute push; its duration extra is checked below.
        val warning = received.single { it.action == "QUICK_BOOK_15MIN_INTENT_FILTER" }
        assertEquals("qb-4", warning.getStringExtra("QUICK_BOOK_TICKET_UUID"))
        // Whole minutes: 9 when a minute turned between the push and its handling.
        assertTrue(warning.getIntExtra("QUICK_BOOK_DURATION_LEFT", -1) in 9..10)
    }

    @Test
    fun ticketPushOpensTheTicketInProcessAndWarnsTheHomeNearAnOnStreetEnd() {
        val received = broadcasts("ON_STREET_15MIN_INTENT_FILTER")
        // The ticket is the message's data (as the backend sends a ticket of its /v2 API).
        fun ticket(uuid: String, type: String, status: String, checkIn: String?, checkOut: String?) = listOfNotNull(
            "notificationType" to "ticket/v2", "title" to "Ticket", "body" to status, "id" to "7", "uuid" to uuid,
            "locationId" to "3", "durationInMinutes" to "0", "ticketType" to type, "ticketStatus" to status,
            "checkInType" to "TICKET", "parkingLocation" to "Mall One", "valet" to "false", checkIn?.let { "checkinTime" to it },
            checkOut?.let { "checkoutTime" to it },
        ).toMap()
        // Captured once, so both tickets' times are relative to the same instant.
        val now = java.time.Instant.now()

        // A booked ticket not checked in yet posts nothing; a checked-in ticket whose exit is in process opens its
        // screen at once, and its notification opens it too.
        push(ticket("t-reserved", "REGULAR", "RESERVED", null, null))
        // Checked in an hour (3600 seconds) before now, with no check-out time.
        push(ticket("t-exit", "REGULAR", "INPROCESS", "${now.minusSeconds(3600)}", null))
        idleUntil({ "processing notification" }) { manager.allNotifications.isNotEmpty() }
        // The processing screen was started directly by the service, before any tap.
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ProcessingParkingTicketActivity::class.java.name, opened.component!!.className)
        assertEquals("t-exit", opened.getStringExtra("TicketUuidData"))
        // single() here proves the RESERVED ticket posted nothing.
        val processing = manager.allNotifications.single()
        assertEquals("parking_ticket", processing.channelId)
        assertEquals("t-exit", shadowOf(processing.contentIntent).savedIntent.getStringExtra("TicketUuidData"))

        // An on-street session 10 minutes from its end warns the home and opens the continue screen.
        push(ticket("t-street", "ON_STREET", "ONGOING", "${now.minusSeconds(3000)}", "${now.plusSeconds(600)}"))
        // The count of 2 is the processing notification plus the on-street one.
        idleUntil({ "on-street notification" }) { manager.allNotifications.size == 2 }
        // The on-street notification is told apart as the one that is not the processing
        // notification.
        val tap = shadowOf(manager.allNotifications.first { it != processing }.contentIntent).savedIntent
        assertEquals("com.selvinor.continue_on_street.ZenbeRixActivity", tap.component!!.className)
        assertEquals("t-street", tap.getStringExtra("OnStreetTicketUuid"))
        // Only the on-street session warns the home; the processing ticket broadcast nothing on
        // this action.
        val warning = received.single()
        assertEquals("t-street", warning.getStringExtra("ON_STREET_TICKET_UUID"))
        // Whole minutes: 9 when a minute turned between the push and its handling.
        assertTrue(warning.getIntExtra("ON_STREET_DURATION_LEFT", -1) in 9..10)
    }

    @Test
    fun aRejectPushAnswersTheOpenApprovalOfTheExit() {
        // The backend runs for the whole test and is stopped in the outer finally, even when an
        // assertion fails.
        val server = BackendServer().start()
        try {
            val token = server.signInApp("6281234567825")
            // The approval URL is cut from the gate-exit response with a regex and fed into the
            // challenge push, so the approval screen talks to this server.
            val url = Regex("\"membershipApprovalUrl\":\"([^\"]+)\"").find(server.wuzzGateExit(token))!!.groupValues[1]
            push(mapOf("notificationType" to "SMART_TAG_MEMBERSHIP_CHALLENGE", "title" to "Allow exit?", "body" to "B 12 RJ at the gate",
                "message" to """{"title":"Allow exit?","content":"B 12 RJ at the gate","smartTagChallengeUrl":"$url","plateNumber":"B 12 RJ"}"""))
            idleUntil({ "smart tag notification" }) { manager.allNotifications.isNotEmpty() }
            val tap = shadowOf(manager.allNotifications.single().contentIntent).savedIntent
            // The approval screen stays open, built from the tapped Intent, so the later reject
            // push has a screen to show its sheet on.
            val approval = Robolectric.buildActivity(GarnoVelActivity::class.java, tap).setup()
            try {
                // The gate refuses the exit meanwhile: its push shows why on the open approval.
                push(mapOf("notificationType" to "SMART_TAG_CHALLENGE_REJECT", "title" to "Exit",
                    "message" to """{"bottomSheetTitle":"Exit refused","bottomSheetMessage":"Pay the ticket at the gate"}"""))
                var sheet: AlertDialogFragment? = null
                // Like the fee sheet above: the fragment is looked up by tag until it has a view
                // to read.
                idleUntil({ "reject sheet" }) {
                    sheet = approval.get().supportFragmentManager.findFragmentByTag("SmartTagRejectBottomSheet") as AlertDialogFragment?
                    sheet?.view != null
                }
                assertEquals("Exit refused", sheet!!.requireView().findViewById<TextView>(R.id.tv_title)!!.text.toString())
                assertEquals("Pay the ticket at the gate", sheet!!.requireView().findViewById<TextView>(R.id.tv_message)!!.text.toString())
            } finally {
                // The screen is closed and its frames run out, so a later test's compositions start.
                approval.pause().stop().destroy()
                // Idling the main looper for 500 ms lets pending frames and callbacks of the
                // destroyed screen run.
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
            }
        } finally {
            server.stopApp()
        }
    }

    /** The screen that the notification posted with [body] opens, once it is posted. */
    private fun tapOf(body: String): Intent {
        // Waits rather than reads at once, because posting may complete after the push call
        // returns.
        idleUntil({ "notification $body" }) { manager.allNotifications.any { it.extras.getString("android.text") == body } }
        // If several notifications share this body, the first in the shadow's list wins.
        return shadowOf(manager.allNotifications.first { it.extras.getString("android.text") == body }.contentIntent).savedIntent
    }

    @Test
    fun membershipAndAccountPushesOpenTheirPages() {
        // An expiring membership's page comes in the message, a first approval's pay page in the push's data.
        push(mapOf("notificationType" to "MEMBERSHIP/EXPIRING", "title" to "Membership", "body" to "Expires soon",
            "message" to """{"membershipDetailPageUrl":"https://members.example/detail/3"}"""))
        val expiring = tapOf("Expires soon")
        assertEquals("com.selvinor.user_membership.MembershipActivity", expiring.component!!.className)
        // The expiring page's URL comes from the message JSON, whereas the approval below reads
        // payPendingPageUrl from the push's data directly.
        assertEquals("https://members.example/detail/3", expiring.getStringExtra("RouteAndQueryMembershipUrl"))
        push(mapOf("notificationType" to "MEMBERSHIP/APPROVE_FIRST", "title" to "Membership", "body" to "Approved",
            "payPendingPageUrl" to "https://members.example/pay/3"))
        assertEquals("https://members.example/pay/3", tapOf("Approved").getStringExtra("RouteAndQueryMembershipUrl"))

        push(mapOf("notificationType" to "verifyemail", "title" to "E-mail", "body" to "Verify your e-mail"))
        val account = tapOf("Verify your e-mail")
        assertEquals("com.selvinor.main_screen.MainScreenActivity", account.component!!.className)
        // The default false means the account tab is selected only when the intent asks for it.
        assertTrue(account.getBooleanExtra("EXTRA_IS_SELECT_ACCOUNT_MENU", false))
        push(mapOf("notificationType" to "wallet", "title" to "Wallet", "body" to "Wallet linked"))
        assertEquals("com.selvinor.user_wallet.WalletActivity", tapOf("Wallet linked").component!!.className)
        push(mapOf("notificationType" to "coupons_account", "title" to "Coupon", "body" to "A coupon is yours"))
        val coupons = tapOf("A coupon is yours")
        assertEquals("com.selvinor.user_loyalty.ui.LoyaltyActivity", coupons.component!!.className)
        // The default true means the reward tab stays off only because the intent sets it false.
        assertEquals(false, coupons.getBooleanExtra("EXTRA_DATA_SELECT_REWARD_TAB", true))
        push(mapOf("notificationType" to "VEHICLE_VERIFY", "title" to "Vehicle", "body" to "B 1234 CD verified", "vehicleUuid" to "veh-43"))
        val vehicle = tapOf("B 1234 CD verified")
        assertEquals("com.selvinor.manage_vehicle.edit.EditVehicleActivity", vehicle.component!!.className)
        assertEquals("veh-43", vehicle.getStringExtra("VEHICLE_ID"))
        // Without canShowViolation the flag is explicitly false, since the default given here is
        // true.
        assertEquals(false, vehicle.getBooleanExtra("Violation Notification Warning", true))
    }

    @Test
    fun exitAndVersionPushesOpenTheirScreensAndTellTheOpenOnes() {
        // All four actions share one receiver, so the order of arrival is checked at the end.
        val received = broadcasts("WUZZ_APPROVAL_CHECK_OUT_MEMBERSHIP_INTENT_FILTER", "SmartTagApprovalApproveMembershipIntentFilter",
            "VERSION_INTENT_FILTER", "QIQO_SESSION_STARTED_FILTER")
        push(mapOf("notificationType" to "ticket/on-street/enforcer", "title" to "On-street", "body" to "An enforcer checked your car",
            "message" to """{"uuid":"street-5"}"""))
        val street = tapOf("An enforcer checked your car")
        assertEquals("com.selvinor.continue_on_street.ZenbeRixActivity", street.component!!.className)
        // The on-street ticket's UUID comes from the message's uuid.
        assertEquals("street-5", street.getStringExtra("OnStreetTicketUuid"))

        // A member's exit by an agent opens its receipt and closes the open Qiqo screen's session.
        push(mapOf("notificationType" to "AGENT_MEMBERSHIP_CHECK_OUT", "title" to "Exit", "body" to "Checked out by the agent",
            "message" to """{"uuid":"ticket-12"}"""))
        val receipt = tapOf("Checked out by the agent")
        assertEquals("com.selvinor.parking_ticket_receipt.receipt.ParkingTicketReceiptActivity", receipt.component!!.className)
        assertEquals("ticket-12", receipt.getStringExtra("TicketUuid"))
        // An accept with no title body or message still broadcasts; waiting for 2 covers it and
        // the agent checkout's broadcast.
        push(mapOf("notificationType" to "SMART_TAG_CHALLENGE_ACCEPT", "title" to "Exit"))
        idleUntil({ "approval broadcast" }) { received.size == 2 }

        push(mapOf("notificationType" to "version", "title" to "Update", "body" to "A new version is out"))
        val store = tapOf("A new version is out")
        // The version notification opens a view Intent on the app's store page, not a screen of
        // the app.
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/apps/details?id=com.selvinor", store.dataString)

        // A Qiqo session's ticket opens the Qiqo screen and tells an open one where and when it started.
        push(mapOf("notificationType" to "ticket/v2", "title" to "Ticket", "body" to "Qiqo session started", "id" to "8",
            "uuid" to "qiqo-8", "locationId" to "3", "durationInMinutes" to "0", "ticketType" to "REGULAR", "ticketStatus" to "ONGOING",
            "checkInType" to "QIQO", "parkingLocation" to "Mall Two", "checkinTime" to "2026-01-05T08:00:00Z"))
        val qiqo = tapOf("Qiqo session started")
        // A QIQO check-in type opens the Qiqo screen instead of the processing or on-street
        // screens.
        assertEquals("com.selvinor.qiqo_qrcode.QiqoActivity", qiqo.component!!.className)
        assertEquals("qiqo-8", qiqo.getStringExtra("TICKET_UUID"))
        // The order shows each push broadcast once, in the order the pushes were made.
        assertEquals(listOf("WUZZ_APPROVAL_CHECK_OUT_MEMBERSHIP_INTENT_FILTER", "SmartTagApprovalApproveMembershipIntentFilter",
            "VERSION_INTENT_FILTER", "QIQO_SESSION_STARTED_FILTER"), received.map { it.action })
        // The broadcast carries the location and check-in time exactly as the push gave them.
        assertEquals("Mall Two", received.last().getStringExtra("QIQO_LOCATION_DATA"))
        assertEquals("2026-01-05T08:00:00Z", received.last().getStringExtra("QIQO_CHECK_IN_TIME_DATA"))
    }

    @Test
    fun newTokenIsRegisteredForTheSignedInMember() {
        val server = BackendServer().start()
        try {
            // The server-side account record for the signed-in session, where the registered token
            // is kept.
            val account = server.accounts.session(server.signInApp("6281234567824"))!!
            // Signing in registered this install's token; a new token registers again, though one was registered.
            account.messagingToken = null
            // onNewToken is called directly on a fresh service with a new token value.
            Robolectric.setupService(FirebasePushService::class.java).onNewToken("fcm-token-42")
            idleUntil({ "token registered again" }) { account.messagingToken != null }
        } finally {
            // Stopped in finally so the server's port and threads are released even when the wait
            // times out.
            server.stop()
        }
    }
}
