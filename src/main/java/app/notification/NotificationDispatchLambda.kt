/*
 * Routes one incoming push notification by its string type to the matching handling. Some types
 * are handed straight to a processor from Dependencies. Others parse JSON from the notification's
 * data or message, build the intent that a tap on the notification opens, post it with
 * showNotification, and send local broadcasts that open in-app screens can react to. Each case
 * takes its Context from the processor assigned to that type. The instance holds only its
 * constructor values, so each call to invoke handles one notification without shared state.
 */
package app.notification

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.AppHelper
import app.core.QuickBookIntents
import app.core.ReceiptNavigator
import app.core.VehicleNavigator
import com.selvinor.user_wallet.WalletActivity
import app.insurance.Insurance
import app.mainscreen.createIntent
import app.navigation.AppNavigator
import app.parking3.ScannedParkingTicket
import app.routes.NotificationNavigation
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import notifications.NotificationChannelType
import app.ui3.showNotification
import app.violations.VehicleInfo
import com.selvinor.continue_on_street.ZenbeRixActivity
import com.selvinor.home.promotion.PromotionDetailActivity
import com.selvinor.parking_ticket_data.dto.ParkingTicketPaymentResponse
import com.selvinor.parking_ticket_data.dto.TicketDto
import com.selvinor.quick_book_notification.QuickBookNotificationResponse
import com.selvinor.user_loyalty.ui.LoyaltyActivity
import com.selvinor.vehicle_notification_api.VehicleNotificationResponse
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import notification2.NotificationData
import org.json.JSONObject
import org.threeten.bp.Instant
import org.threeten.bp.temporal.ChronoUnit

/** Handles [notification] according to its notification [type]. */
class NotificationDispatchLambda(
    private val type: String,
    private val dependencies: Dependencies,
    private val notification: NotificationData,
) {
    /**
     * Suspends only through the processor calls it awaits. Each branch of the when is independent,
     * and one call runs at most one branch.
     */
    suspend operator fun invoke() {
        val message = notification.message
        // Matching is exact and case-sensitive, and there is no else branch, so an unknown type
        // does nothing at all.
        when (type) {
            "PIN_CHALLENGE" -> {
                dependencies.pinChallengeProcessor.handleNotificationAction(notification)
            }
            "PAYMENT_METHOD_NOT_AVAILABLE" -> {
                dependencies.walletUnavailableProcessor.handleNotificationAction(notification)
            }
            "agent-payment-response" -> {
                dependencies.agentTicketPaymentProcessor.processPaymentResult(notification)
            }
            "ticket/v2" -> {
                val data = notification.data
                // The ticket is null when data is null or when Moshi reads the JSON literal null.
                // In that case the branch ends without any notification. A parse exception from
                // malformed JSON is not caught here and leaves invoke.
                val ticket = if (data != null) {
                    val dto = Moshi.Builder().build()
                        .adapter<TicketDto>(TicketDto::class.java, Util.NO_ANNOTATIONS)
                        .serializeNulls()
                        .fromJson(data) as TicketDto?
                    if (dto != null) {
                        // The flat DTO fields are regrouped into the nested Insurance and
                        // VehicleInfo objects that ScannedParkingTicket expects.
                        val insurance = Insurance(
                            name = dto.insuranceTitle,
                            urlDetails = dto.insuranceUrl,
                        )
                        val vehicle = VehicleInfo(
                            vehicleType = dto.vehicleType,
                            plateNumber = dto.vehiclePlateNumber,
                            nickname = dto.vehicleNickname,
                        )
                        ScannedParkingTicket(
                            id = dto.id,
                            locationId = dto.locationId,
                            uuid = dto.uuid,
                            status = dto.ticketStatus,
                            type = dto.ticketType,
                            checkInType = dto.checkInType,
                            duration = dto.duration,
                            locationName = dto.parkingLocation,
                            ticketNumber = dto.ticketNumber,
                            checkInTime = dto.checkinTime,
                            checkOutTime = dto.checkoutTime,
                            parkingFee = dto.parkingFee,
                            vehicle = vehicle,
                            insurance = insurance,
                            createdFrom = dto.createdFrom,
                        )
                    } else {
                        null
                    }
                } else {
                    null
                }
                if (ticket != null) {
                    val processor = dependencies.ticketV2Processor
                    processor.requireNavigation()
                    val context = processor.context
                    // This is the default tap target. The check-in branches below may replace it,
                    // and the on-street check after them can replace it again. The last assignment
                    // is the one passed to showNotification.
                    var intent = createIntent(context)
                    // Only one of the three check-in cases applies, tested in order: QIQO check-in
                    // type, then processing, then checked out with payment pending. A checked-in
                    // ticket that matches none of them keeps the default intent.
                    if (ticket.isCheckedIn()) {
                        if (ticket.checkInType == "QIQO") {
                            // The location and check-in time are sent as strings, so a null value
                            // arrives as the text "null".
                            val qiqoIntent = Intent("QIQO_SESSION_STARTED_FILTER")
                            qiqoIntent.putExtra("QIQO_LOCATION_DATA", ticket.locationName.toString())
                            qiqoIntent.putExtra("QIQO_CHECK_IN_TIME_DATA", ticket.checkInTime.toString())
                            LocalBroadcastManager.getInstance(context).sendBroadcast(qiqoIntent)
                            processor.requireNavigation()
                            intent = NotificationNavigation.createQiqoIntent(context, ticket.ticketUuid())
                        } else if (ticket.isProcessing()) {
                            processor.requireNavigation()
                            intent = AppNavigator.createParkingTicketIntent(context, ticket.ticketUuid())
                            // Unlike the sibling branches, this one also starts the parking-ticket
                            // activity at once, in addition to using the intent for the
                            // notification.
                            context.startActivity(intent)
                        } else if (ticket.isCheckOut() && ticket.isPaymentPending()) {
                            processor.requireNavigation()
                            intent = AppNavigator.createParkingTicketIntent(context, ticket.ticketUuid())
                        }
                    }
                    // For an ongoing on-street ticket, the remaining time is counted in whole
                    // minutes because both instants are truncated first. For example, now 10:02:40
                    // becomes 10:02 and a checkout of 10:15:30 becomes 10:15, which gives 13. The
                    // value is negative once the checkout time has passed.
                    if (ticket.type == "ON_STREET" && ticket.isOngoing()) {
                        val now = Instant.now().truncatedTo(ChronoUnit.MINUTES)
                        val minutesLeft = now.until(
                            Instant.parse(ticket.checkOutTime.toString()).truncatedTo(ChronoUnit.MINUTES),
                            ChronoUnit.MINUTES,
                        )
                        // With 15 minutes or fewer left, including any negative value, the tap
                        // target becomes ZenbeRixActivity for this ticket. This overrides whatever
                        // the check-in branches chose.
                        if (minutesLeft <= 15L) {
                            processor.requireNavigation()
                            intent = Intent(context, ZenbeRixActivity::class.java).putExtra("OnStreetTicketUuid", ticket.ticketUuid())
                        }
                        // This broadcast is sent for every ongoing on-street ticket, whatever
                        // minutesLeft is. Receivers get the count as an Int.
                        val onStreetIntent = Intent("ON_STREET_15MIN_INTENT_FILTER")
                        onStreetIntent.putExtra("ON_STREET_TICKET_UUID", ticket.ticketUuid().toString())
                        onStreetIntent.putExtra("ON_STREET_DURATION_LEFT", minutesLeft.toInt())
                        LocalBroadcastManager.getInstance(context).sendBroadcast(onStreetIntent)
                    }
                    // Only ongoing, finished or checked-in tickets are shown.
                    if (ticket.isOngoing() || ticket.status == "DONE" || ticket.isCheckedIn()) {
                        showNotification(processor.context, notification, NotificationChannelType(1), intent = intent)
                    }
                }
            }
            "expired_wallet" -> {
                dependencies.expiredWalletProcessor.sendWalletNotification(notification)
            }
            "SMART_TAG_CHALLENGE" -> {
                dependencies.garnoVelProcessor.processApproval(notification, false)
            }

            "SMART_TAG_MEMBERSHIP_CHALLENGE" -> {
                dependencies.garnoVelProcessor.processApproval(notification, true)
            }
            "WUZZ_WALLET_NOT_REGISTERED" -> {
                dependencies.walletNotRegisteredProcessor.processNotification(notification)
            }
            "TICKET_WUZZ_MEMBER_HAS_FEE" -> {
                dependencies.wuzzEvtaZoProcessor.processNotification(notification)
            }
            "promo" -> {
                // Both fields start empty, so the notification and broadcast below still go out
                // when data is null or unreadable.
                val data = notification.data
                var url = ""
                var imageUrl = ""
                if (data != null) {
                    try {
                        val json = JSONObject(data)
                        // org.json's getString throws when a key is missing. If notificationUrl is
                        // read but imageUrl is missing, url keeps its value and imageUrl stays
                        // empty.
                        url = json.getString("notificationUrl")
                        imageUrl = json.getString("imageUrl")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                val context = dependencies.promoProcessor.context
                val intent = Intent(context, PromotionDetailActivity::class.java)
                intent.putExtra("DetailsPromotionUrl", url)
                // The flag is required when the intent may be started from outside an activity
                // context.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                showNotification(context, notification, NotificationChannelType(2), intent = intent)
                // The same URL pair is broadcast locally after the system notification is posted,
                // for any screen registered for this action.
                val promoIntent = Intent("PROMO_INTENT_FILTER")
                promoIntent.putExtra("notificationUrl", url)
                promoIntent.putExtra("imageUrl", imageUrl)
                LocalBroadcastManager.getInstance(context).sendBroadcast(promoIntent)
            }
            "verifyemail" -> {
                val context = dependencies.verifyEmailProcessor.context
                // The true argument selects a variant of the default intent. Its meaning is
                // defined in createIntent.
                showNotification(context, notification, NotificationChannelType(4), intent = createIntent(context, true))
            }
            "version" -> {
                // The tap target is an external view intent for the app's store listing rather
                // than a screen inside the app.
                val intent = Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id=com.selvinor"))
                showNotification(dependencies.versionProcessor.context, notification, NotificationChannelType(6), intent = intent)
                LocalBroadcastManager.getInstance(dependencies.versionProcessor.context).sendBroadcast(Intent("VERSION_INTENT_FILTER"))
            }

            "wallet" -> {
                val context = dependencies.walletProcessor.context
                showNotification(context, notification, NotificationChannelType(9), intent = WalletActivity.createIntent(context))
            }

            "coupons_account" -> {
                val context = dependencies.couponProcessor.context
                // The reward-tab flag is false. CLEAR_TOP with SINGLE_TOP reuses an existing
                // LoyaltyActivity on the back stack instead of stacking another one.
                val intent = Intent(context, LoyaltyActivity::class.java).apply {
                    putExtra("EXTRA_DATA_SELECT_REWARD_TAB", false)
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                }
                showNotification(context, notification, NotificationChannelType(8), intent = intent)
            }

            "quickbooks" -> {
                // Unlike ticket/v2, this parses the message field, not data. A null message or a
                // JSON null gives no response, and then no notification is shown.
                val response = message?.let {
                    Moshi.Builder().build()
                        .adapter<QuickBookNotificationResponse>(QuickBookNotificationResponse::class.java, Util.NO_ANNOTATIONS, null)
                        .serializeNulls()
                        .fromJson(it) as QuickBookNotificationResponse?
                }
                if (response != null) {
                    val context = dependencies.quickBookProcessor.context
                    // Only RESERVED switches the tap target to a QuickBook intent. For ONGOING and
                    // every other status, the default intent is kept.
                    var resIntent = createIntent(context)
                    if (response.quickbookStatus == "RESERVED") {
                        resIntent = QuickBookIntents.buildNewTaskIntent(
                            context,
                            response.quickbookUuid.toString(),
                        )
                    }
                    // The minutes until checkout are computed the same truncated way as for
                    // on-street tickets.
                    if (response.quickbookStatus == "ONGOING") {
                        val untilCheckOutTime = Instant.now().truncatedTo(ChronoUnit.MINUTES)
                        val duration = untilCheckOutTime.until(
                            Instant.parse(response.checkoutTime.toString()).truncatedTo(ChronoUnit.MINUTES),
                            ChronoUnit.MINUTES,
                        )
                        // The threshold here is 17 and is inclusive. For example, 17 minutes left
                        // sends the broadcast and 18 does not. Negative values, after checkout,
                        // also pass.
                        if (duration <= 17L) {
                            val quickBookIntent = Intent("QUICK_BOOK_15MIN_INTENT_FILTER")
                            quickBookIntent.putExtra("QUICK_BOOK_TICKET_UUID", response.quickbookUuid.toString())
                            quickBookIntent.putExtra("QUICK_BOOK_DURATION_LEFT", duration.toInt())
                            LocalBroadcastManager.getInstance(context).sendBroadcast(quickBookIntent)
                        }
                        // This broadcast depends only on the ongoing status and the connection
                        // string, not on the remaining minutes.
                        if (response.parkingLockDeviceConnection == "LORA") {
                            val intent = Intent("QUICK_BOOK_CHECK_IN_LORA")
                            LocalBroadcastManager.getInstance(context)
                                .sendBroadcast(intent)
                        }
                    }
                    // Shown for any parsed response, whatever its status.
                    showNotification(
                        dependencies.quickBookProcessor.context,
                        notification,
                        NotificationChannelType(5),
                        intent = resIntent,
                    )
                }
            }

            "pay/quickbooks" -> {
                val context = dependencies.quickBookPaymentProcessor.context
                showNotification(context, notification, NotificationChannelType(5), intent = createIntent(context))
            }

            "SMART_TAG_CHALLENGE_REJECT" -> {
                // No notification is shown for a rejection. Only a broadcast is sent.
                val parkingTicketPaymentResponse = message?.let {
                    Moshi.Builder().build()
                        .adapter<ParkingTicketPaymentResponse>(ParkingTicketPaymentResponse::class.java, Util.NO_ANNOTATIONS, null)
                        .serializeNulls()
                        .fromJson(it) as ParkingTicketPaymentResponse?
                }
                val broadCastManager = LocalBroadcastManager.getInstance(dependencies.garnoVelRejectProcessor.context)
                val rejectionIntent = Intent("SmartTagApprovalRejectIntentFilter")
                // If the response or a field is null, the safe call followed by toString puts the
                // literal text "null" into the extra.
                rejectionIntent.putExtra("RejectTitle", parkingTicketPaymentResponse?.bottomSheetTitle.toString())
                rejectionIntent.putExtra("RejectMessage", parkingTicketPaymentResponse?.bottomSheetMessage.toString())
                broadCastManager.sendBroadcast(rejectionIntent)
            }
            "SMART_TAG_CHALLENGE_ACCEPT" -> {
                // No payload is read. The broadcast action alone signals the approval.
                val broadCastManager = LocalBroadcastManager.getInstance(dependencies.garnoVelAllowMembershipProcessor.context)
                val approveIntent = Intent("SmartTagApprovalApproveMembershipIntentFilter")
                broadCastManager.sendBroadcast(approveIntent)
            }
            "ticket/on-street/enforcer" -> {
                // The uuid is an empty string when message is null, is not a JSON object, or lacks
                // the key. The activity still receives that empty value.
                val uuid = getStringFromJson(message, "uuid")
                val context = dependencies.onStreetProcessor.context
                val intent = Intent(context, ZenbeRixActivity::class.java).putExtra("OnStreetTicketUuid", uuid)
                showNotification(dependencies.onStreetProcessor.context, notification, NotificationChannelType(10), intent = intent)
            }

            "AGENT_MEMBERSHIP_CHECK_OUT" -> {
                // The receipt is opened for the uuid read from message, with the same empty-string
                // fallback.
                val uuid = getStringFromJson(message, "uuid")
                val context = dependencies.garnoVelCheckOutMembershipProcessor.context
                val intent = ReceiptNavigator.createReceiptIntent(
                    context,
                    uuid,
                ).also {
                    // NEW_TASK allows a start from outside an activity. REORDER_TO_FRONT brings an
                    // existing instance forward instead of creating a new one.
                    it.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                }
                showNotification(context, notification, NotificationChannelType(0), intent = intent)
                // The broadcast is sent after the notification is posted and carries no extras.
                val broadCastManager = LocalBroadcastManager.getInstance(context)
                val checkOutAgentMembershipIntent = Intent("WUZZ_APPROVAL_CHECK_OUT_MEMBERSHIP_INTENT_FILTER")
                broadCastManager.sendBroadcast(checkOutAgentMembershipIntent)
            }

            "MEMBERSHIP/EXPIRING" -> {
                // The page URL comes from the message field and may be empty if the key is absent.
                val subscriptionPageUrl = getStringFromJson(message, "membershipDetailPageUrl")
                val context = dependencies.expiredMembershipProcessor.context
                showNotification(
                    context,
                    notification,
                    NotificationChannelType(7),
                    intent = AppNavigator.createMembershipIntent(context, subscriptionPageUrl),
                )
            }
            "MEMBERSHIP/PAYMENT_FIRST" -> {
                // Dependencies exposes this processor as something invoked directly with the
                // notification, not through a named method.
                dependencies.membershipPaymentFirstProcessor(notification)
            }
            "MEMBERSHIP/DENIED" -> {
                val context = dependencies.membershipDeniedProcessor.context
                showNotification(context, notification, NotificationChannelType(7), intent = AppHelper.mainScreenIntent(context))
            }
            "MEMBERSHIP/APPROVE_FIRST" -> {
                // Unlike the other membership cases, this one reads its URL from data rather than
                // message.
                val payPendingUrl = getStringFromJson(notification.data, "payPendingPageUrl")
                val context = dependencies.membershipApprovedFirstProcessor.context
                showNotification(
                    context,
                    notification,
                    NotificationChannelType(7),
                    intent = AppNavigator.createMembershipIntent(context, payPendingUrl),
                )
            }
            "MEMBERSHIP/CANCEL" -> {
                val context = dependencies.membershipCancelProcessor.context
                showNotification(context, notification, NotificationChannelType(7), intent = AppHelper.mainScreenIntent(context))
            }
            "VEHICLE_VIOLATION" -> {
                val data = notification.data
                // A null data field or a JSON null skips the whole case, so neither the
                // notification nor the broadcast is sent.
                val parkingTicketPaymentResponse = data?.let {
                    Moshi.Builder().build()
                        .adapter<VehicleNotificationResponse>(VehicleNotificationResponse::class.java, Util.NO_ANNOTATIONS)
                        .serializeNulls()
                        .fromJson(it) as VehicleNotificationResponse?
                }
                parkingTicketPaymentResponse?.let {
                    val context = dependencies.vehicleViolationProcessor.context
                    // A null vehicleUuid becomes an empty string. isViolationWarning is always
                    // true for this type.
                    val intent = VehicleNavigator.createEditVehicleIntent(
                        context,
                        vehicleUuid = it.vehicleUuid.orEmpty(),
                        isViolationWarning = true,
                    ).also { editIntent ->
                        editIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    }
                    showNotification(
                        dependencies.vehicleViolationProcessor.context,
                        notification,
                        NotificationChannelType(3),
                        intent = intent,
                    )
                    val broadCastManager = LocalBroadcastManager.getInstance(context)
                    // The whole parsed response object is attached as the extra after the
                    // notification is posted.
                    val vehicleIntent = Intent("VEHICLE_VIOLATION_FILTER").apply {
                        putExtra(
                            "VEHICLE_DATA",
                            parkingTicketPaymentResponse,
                        )
                    }
                    broadCastManager.sendBroadcast(vehicleIntent)
                }
            }
            "VEHICLE_VERIFY" -> {
                val data = notification.data
                // This parses the same response type as VEHICLE_VIOLATION, but only posts a
                // notification and sends no broadcast.
                val parkingTicketPaymentResponse = data?.let {
                    Moshi.Builder().build()
                        .adapter<VehicleNotificationResponse>(VehicleNotificationResponse::class.java, Util.NO_ANNOTATIONS)
                        .serializeNulls()
                        .fromJson(it) as VehicleNotificationResponse?
                }
                parkingTicketPaymentResponse?.let {
                    val context = dependencies.vehicleVerifiedProcessor.context
                    // The warning flag comes from the payload, and null counts as false.
                    val intent = VehicleNavigator.createEditVehicleIntent(
                        context,
                        vehicleUuid = it.vehicleUuid.orEmpty(),
                        isViolationWarning = it.canShowViolation ?: false,
                    ).also { editIntent ->
                        editIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    }
                    showNotification(
                        dependencies.vehicleVerifiedProcessor.context,
                        notification,
                        NotificationChannelType(3),
                        intent = intent,
                    )
                }
            }
        }
    }

    /** Reads [key] from the JSON object in [json], or an empty string when it is missing or unreadable. */
    private fun getStringFromJson(json: String?, key: String): String =
        if (json != null) {
            // Any exception, including invalid JSON or a missing key, is printed and turned into
            // an empty string. org.json's getString also returns non-string values such as numbers
            // as text.
            val value: String? = try {
                JSONObject(json).getString(key)
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            // Covers the declared nullable type, so the function never returns null.
            value ?: ""
        } else {
            ""
        }
}
