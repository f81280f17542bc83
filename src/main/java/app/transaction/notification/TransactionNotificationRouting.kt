package app.transaction.notification

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.core.ReceiptNavigator
import app.navigation.AppNavigator
import com.selvinor.continue_on_street.ZenbeRixActivity
import com.selvinor.on_street_receipt.receipt.OnStreetTicketReceiptActivity
import receipts.QuickBookReceiptIntents

/**
 * Opens the screen of a transaction notification: a tapped row of the inbox's transaction tab, the
 * already-paid ticket of the ticket screen, the pending challenge of the home and QIQO screens.
 * Its host keeps one (`val transactionNotificationRouting = TransactionNotificationRouting()`).
 */
class TransactionNotificationRouting {

	/** Opens the transaction of a tapped transaction notification, as [dispatchChallenge] does. */
	fun navigate(activity: Activity, model: TransactionNotificationModel) = dispatchChallenge(activity, model)

	/**
	 * Opens the screen of the transaction [model] tells of, by its action type; its entityUuid is the
	 * transaction's reference. Unknown actions, and a null model, do nothing.
	 */
	fun dispatchChallenge(activity: Activity, model: TransactionNotificationModel?) {
		val context: Context = activity
		if (model == null) return

		when (model?.actionType.toString()) {
			"CREATE_ONSTREET_ENFORCER", "EXTEND_ONSTREET_ENFORCER" -> {
				ZenbeRixActivity.start(context, model.entityUuid)
			}

			"CREATE_ONSTREET", "EXTEND_ONSTREET" -> {
				context.startActivity(Intent(context, OnStreetTicketReceiptActivity::class.java).putExtra("TicketUuid", model.entityUuid))
			}

			"CREATE_QUICKBOOK", "EXTEND_QUICKBOOK", "PAY_OVERSTAY_QUICKBOOK", "CANCEL_QUICKBOOK" -> {
				context.startActivity(QuickBookReceiptIntents.createReceiptIntent(context, model.entityUuid))
			}

			"AGENT_MEMBERSHIP_CHECK_IN" -> {
				context.startActivity(AppNavigator.buildLaunchIntent(context, model.entityUuid, false, false, null, null, null))
			}

			"PAY_TICKET",
			"AGENT_MEMBERSHIP_CHECK_OUT" -> {
				ReceiptNavigator.startReceiptActivity(context, model.entityUuid)
			}

			else -> {}
		}
	}
}
