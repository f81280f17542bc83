package app.transaction.notification

import wuzz.GarnoVelDetail
import navigation.WuzzApprovalArgsFactory
import navigation.WuzzApprovalLauncher

// Branches of TransactionNotificationRouting.dispatchChallenge() (moved from app/gate/ObjectWrapper.kt) whose
// screens are not in any file yet: the GoPay/OVO PIN challenge page (io.sentry.hints.i_2.l, the transaction
// notification navigation) and the smart-tag approval launcher with its arguments (navigation.WuzzApproval*), which
// read challenge fields (paymentReference, approvalDetail, ticketUuid, merchantTxId) that the transaction
// notification model does not carry. Left out; they go first in the `when` of dispatchChallenge.
class TransactionNotificationRouting2 {
	fun dispatchChallenge() {
		fun openPinChallenge(section: String) {
			io.sentry.hints.i_2.l(context, model.paymentReference.toString(), section,
				model.referenceId ?: "")
		}
		when (model.action.toString()) {
			"GOPAY_PIN_CHALLENGE" -> {
				getTransactionNotificationNavigation()
				openPinChallenge("GOPAY")
			}

			"OVO_PIN_CHALLENGE" -> {
				getTransactionNotificationNavigation()
				openPinChallenge("OVO")
			}

			"SMART_TAG_CHALLENGE" -> {
				getTransactionNotificationNavigation()
				val args = WuzzApprovalArgsFactory.create(
					model.approvalDetail as GarnoVelDetail,
					model.ticketUuid.toString(),
					model.merchantTxId.toString(),
					model.paymentReference,
					model.referenceId,
					false,
				)
				WuzzApprovalLauncher.start(context, args)
			}

			"SMART_TAG_MEMBERSHIP_CHALLENGE" -> {
				getTransactionNotificationNavigation()
				val args = WuzzApprovalArgsFactory.create(
					model.approvalDetail as GarnoVelDetail,
					model.ticketUuid.toString(),
					model.merchantTxId.toString(),
					model.paymentReference,
					model.referenceId,
					true,
				)
				WuzzApprovalLauncher.start(context, args)
			}

		}
	}
}
