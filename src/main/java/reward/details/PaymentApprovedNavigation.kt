/*
 * Leaves the reward details screen for the payment-approved screen once the shared state reports
 * an approved redemption that has reward details. navigate reads the approval pair from
 * RewardDetailsState, builds a PaymentApprovedUiState holding the price in coins and today's date,
 * and passes it as the "PaymentApprovedData" extra. It then finishes the details activity. If the
 * result is false or the details are null, nothing happens.
 */
package reward.details

import android.content.Intent
import androidx.compose.runtime.State
import app.actions.PaymentApprovedUiState
import com.selvinor.user_loyalty.R
import com.selvinor.user_loyalty.ui.reward.details.RewardDetailsActivity
import com.selvinor.user_loyalty.ui.reward.details.RewardPaymentApprovedActivity
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

class PaymentApprovedNavigation(
    private val state: State<RewardDetailsState>,
    private val activity: RewardDetailsActivity
) {
    fun navigate() {
        // The approval value is destructured: the first component is the approval flag and the
        // second is the nullable reward details.
        val (practiceApprovalResult, rewardDetails) = state.value.approval
        if (practiceApprovalResult && rewardDetails != null) {
            // For example, a reward price of 500 becomes "500 " followed by the localized coins
            // word.
            val redeemRewardText =
                "${rewardDetails.rewardPrice} ${activity.getString(R.string.coins_key)}"
            // The current instant as an ISO-8601 string, which Instant.parse below reads back.
            val dateTime = Instant.now().toString()

            var formattedDate = ""
            try {
                val dateString = dateTime
                val zonedDateTime = ZonedDateTime.ofInstant(
                    Instant.parse(dateString),
                    ZoneId.systemDefault()
                )
                // Renders the date in the device's default time zone, so the day shown follows the
                // user's local calendar. If parsing fails, the exception is printed and the date
                // stays empty.
                val formatter = DateTimeFormatter.ofPattern("dd MMM yyyy")
                formattedDate = formatter.format(zonedDateTime)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val paymentApprovedUiState =
                PaymentApprovedUiState(
                    null,
                    redeemRewardText,
                    formattedDate,
                    null,
                    null
                )

            val intent = Intent(
                activity,
                RewardPaymentApprovedActivity::class.java
            )
            intent.putExtra(
                "PaymentApprovedData",
                paymentApprovedUiState
            )
            // Because this activity finishes right away, forwarding hands its result target to the
            // approved screen. Whoever started the details screen then receives the approved
            // screen's result.
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
            activity.startActivity(intent)
            activity.finish()
        }
    }
}
