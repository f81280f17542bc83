/*
 * Builds and fires Android intents for the parking ticket processing, coupon details, membership,
 * referral and payment screens. The ticket entry points all go through buildLaunchIntent, which
 * fills one fixed set of extras. Each one then either returns the intent for the caller to start
 * or starts it at once. The processing ticket and referral activities are looked up by class name
 * at runtime. Coupon details sends its result back through a launcher the caller supplies. A date
 * helper lists day-start timestamps from today forward.
 */
package app.navigation

import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import com.selvinor.select_coupon.details.CouponDetailsActivity
import com.selvinor.user_membership.MembershipActivity
import app.coupon2.SelectCouponModel
import app.ticket.model.CreateGalvaTixRequiredData
import app.payment.data.RegularTicketPaymentRequiredData
import app.ticket.UserGalvaTixRequiredData
import com.selvinor.parking_ticket_payment.ParkingTicketPaymentActivity

class AppNavigator(val switchingField: Int) {

    /**
     * The changePayment argument lands in the IsForceChangePayment extra, and IsChangePayment is
     * always false here. With the task cleared, the ticket screen becomes the only activity of its
     * task, so back leaves the app rather than returning to earlier screens.
     */
    fun createTicketIntentWithFlags(context: Context, publicId: String?, changePayment: Boolean): Intent {
        val ticketIntent = buildLaunchIntent(context, publicId, false, changePayment, null, null, null)
        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
        val ticketFlags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // setFlags replaces any existing flags. Here 0x10000000 + 0x8000 = 268468224.
        ticketIntent.setFlags(ticketFlags)
        return ticketIntent
    }

    /**
     * Builds the same intent as createTicketIntentWithFlags but adds no task flags, leaving the
     * caller to choose how to start it.
     */
    fun launchWithForceMembershipPurchase(
        context: Context,
        ticketUuid: String?,
        isForceChangePayment: Boolean
    ): Intent {
        return buildLaunchIntent(
            context,
            ticketUuid,
            false,
            isForceChangePayment,
            null,
            null,
            null
        )
    }

    companion object {
        /**
         * Starts the processing ticket screen immediately. Every argument except context has a
         * default, so callers pass only the data their flow has.
         */
        fun launch(
            context: Context,
            ticketUuid: String? = null,
            isChangePayment: Boolean = false,
            isForceChangePayment: Boolean = false,
            regularTicketPaymentRequiredData: RegularTicketPaymentRequiredData? = null,
            userGalvaTixRequiredData: UserGalvaTixRequiredData? = null,
            createGalvaTixRequiredData: CreateGalvaTixRequiredData? = null
        ) {
            return context.startActivity(
                buildLaunchIntent(
                    context,
                    ticketUuid,
                    isChangePayment,
                    isForceChangePayment,
                    regularTicketPaymentRequiredData,
                    userGalvaTixRequiredData,
                    createGalvaTixRequiredData
                )
            )
        }

        fun launchCouponDetails(
            context: Context,
            launcher: androidx.activity.result.ActivityResultLauncher<Intent>,
            couponDetailUi: SelectCouponModel?,
            isCouponRemovable: Boolean = true,
            entityUuid: String? = null,
            entityType: String? = null
        ) {
            val intent = Intent(
                context,
                CouponDetailsActivity::class.java
            )
            // These keys must match what CouponDetailsActivity reads. Because the intent is
            // started through the launcher, the outcome reaches the callback registered with that
            // launcher.
            intent.putExtra("COUPON_DATA", couponDetailUi)
            intent.putExtra("IS_COUPON_REMOVABLE", isCouponRemovable)
            intent.putExtra("EntityUuid", entityUuid)
            intent.putExtra("EntityType", entityType)
            launcher.launch(intent)
        }

        fun openMembershipScreen(context: Context) {
            // A null url makes createMembershipIntent skip the route extra, so the membership
            // screen opens without a route.
            val url = null
            return startMembershipWithUrl(context, url)
        }

        fun createParkingTicketIntent(context: Context, ticketUuid: String?): Intent {
            // A throwaway instance gives access to the instance method. Its constructor value is
            // not read on this path, and force change payment is passed as false.
            val navigator = AppNavigator(0)
            return navigator.createTicketIntentWithFlags(context, ticketUuid, false)
        }

        fun startReferralScreen(context: Context) {
            startReferralWithBackStack(context, null)
        }

        fun buildLaunchIntent(
            context: Context,
            ticketUuid: String?,
            isChangePayment: Boolean,
            isForceChangePayment: Boolean,
            regularTicketPaymentRequiredData: RegularTicketPaymentRequiredData?,
            userGalvaTixRequiredData: UserGalvaTixRequiredData?,
            createGalvaTixRequiredData: CreateGalvaTixRequiredData?
        ): Intent {
            // Class.forName resolves the activity by name at runtime and throws
            // ClassNotFoundException if no such class is packaged.
            val intent = Intent(
                context,
                Class.forName("com.selvinor.processing_parking_ticket.ProcessingParkingTicketActivity")
            )
            // Each extra key is a contract with the receiving activity, so renaming one here
            // breaks reading it there.
            intent.putExtra("IsChangePayment", isChangePayment)
            intent.putExtra("TicketUuidData", ticketUuid)
            intent.putExtra("RegularTicketData", regularTicketPaymentRequiredData)
            intent.putExtra("UserGalvaTixData", userGalvaTixRequiredData)
            intent.putExtra("CreateGalvaTixData", createGalvaTixRequiredData)
            intent.putExtra("IsForceChangePayment", isForceChangePayment)
            return intent
        }

        /**
         * Despite the name, the dates run forward from today. If now is 10:30 on day D, the loop
         * yields D 00:00, D+1 00:00 and so on up to D+13 00:00, normally 14 entries. Each value is
         * truncated to midnight, while start itself keeps its time of day.
         */
        fun lastThirteenDays(): ArrayList<org.threeten.bp.LocalDateTime> {
            var start = org.threeten.bp.LocalDateTime.now()
            val end = org.threeten.bp.LocalDateTime.now().plus(13, org.threeten.bp.temporal.ChronoUnit.DAYS)
            val dates = ArrayList<org.threeten.bp.LocalDateTime>()
            while (!start.isAfter(end)) {
                dates.add(start.truncatedTo(org.threeten.bp.temporal.ChronoUnit.DAYS))
                start = start.plus(1, org.threeten.bp.temporal.ChronoUnit.DAYS)
            }
            return dates
        }

        fun startReferralWithBackStack(context: Context, parkingTicketIntent: Intent?) {
            // Without a ticket intent the referral screen opens on its own, on top of the current
            // task.
            if (parkingTicketIntent == null) {
                context.startActivity(Intent(context, Class.forName("com.selvinor.referral.ui.ReferralActivity")))
            } else {
                // Put the given intent below the referral screen in the back stack
                val taskStackBuilder = TaskStackBuilder.create(context)
                taskStackBuilder.addNextIntent(parkingTicketIntent)
                taskStackBuilder.addNextIntent(Intent(context, Class.forName("com.selvinor.referral.ui.ReferralActivity")))
                // Starts both activities at once, with the referral screen shown and the ticket
                // screen left behind it.
                taskStackBuilder.startActivities()
            }
        }

        fun startMembershipWithUrl(context: Context, url: String?) {
            val intent = createMembershipIntent(context, url)
            context.startActivity(intent)
        }

        /**
         * Opens the payment web page of a ticket's payment ([paymentUrl], wallet [paymentMethod]); [fromRegularTicket]
         * tells a regular ticket's payment (null: not told).
         */
        fun openPaymentWebView(context: Context, paymentUrl: String?, paymentMethod: String?, fromRegularTicket: Boolean?) =
            ParkingTicketPaymentActivity.start(context, paymentUrl, paymentMethod, fromRegularTicket == true)

        fun createMembershipIntent(context: Context, url: String?): Intent {
            val membershipIntent = Intent(context, MembershipActivity::class.java)
            // The extra is added only for a non-null url, so an absent key is how the membership
            // screen learns there is no route.
            if (url != null) {
                membershipIntent.putExtra("RouteAndQueryMembershipUrl", url)
            }
            return membershipIntent
        }
    }
}
