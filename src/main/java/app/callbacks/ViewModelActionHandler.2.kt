package app.callbacks

// Cases 2 (the digital ticket's
// pendingFlag, a member its view model lacks) and else (the old payment panel's view model, the losing shape) of
// ViewModelActionHandler, moved out of ViewModelActionHandler.kt unchanged; case 1 (the Wuzz points switch saved)
// stays there. This file stays out of the build.

import androidx.lifecycle.viewModelScope
import com.selvinor.select_payment.SelectPaymentAndCouponViewModel
import com.selvinor.user_digital_parking_ticket.UserGalvaTixViewModel
import kotlinx.coroutines.launch

private class ViewModelActionHandlerMovedCases(private val target: Any, private val flag: Boolean, private val caseId: Int) {
    fun invoke(value: Any?) {
        when (caseId) {
            2 -> {
                val owner = target as UserGalvaTixViewModel
                owner.pendingFlag.value = flag
            }

            else -> {
                val owner = target as SelectPaymentAndCouponViewModel
                owner.pointsUseLiveData.value = flag
            }
        }
    }
}
