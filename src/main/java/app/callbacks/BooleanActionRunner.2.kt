package app.callbacks

import com.selvinor.select_payment.SelectPaymentAndCouponViewModel
import com.selvinor.user_digital_parking_ticket.UserGalvaTixViewModel
import app.dialog.ComposeDialogBuilder

// Kinds 2 and else of BooleanActionRunner (a dialog builder's buttons, the
// coupon row of the old payment panel), moved here unchanged until their targets have those members; kinds 0 (the
// Wuzz points switch revert), 1 (the digital ticket's), 3 (the scanner's plate confirmation), 4 (the invalid-ticket sheet) and 5 stay in
// BooleanActionRunner.kt.
private class BooleanActionRunnerMovedKinds(val receiver: Any?, val argument: Boolean, val id: Int) {
    fun invoke() {
        when (id) {
            2 -> (receiver as ComposeDialogBuilder).run {
                negativeText?.invoke()
                if (argument) positiveText?.invoke()
            }
            else -> (receiver as SelectPaymentAndCouponViewModel).isCouponUseVisible.setValue(!argument)
        }
    }
}
