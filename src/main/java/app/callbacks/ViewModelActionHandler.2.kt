package app.callbacks

// Case else (the old payment panel's view model, the losing shape) of
// ViewModelActionHandler, moved out of ViewModelActionHandler.kt unchanged; cases 1 and 2 (the Wuzz and digital ticket points
// switch saved) stay there. This file stays out of the build.

import androidx.lifecycle.viewModelScope
import com.selvinor.select_payment.SelectPaymentAndCouponViewModel
import com.selvinor.user_digital_parking_ticket.UserGalvaTixViewModel
import kotlinx.coroutines.launch

private class ViewModelActionHandlerMovedCases(private val target: Any, private val flag: Boolean, private val caseId: Int) {
    fun invoke(value: Any?) {
        when (caseId) {
            else -> {
                val owner = target as SelectPaymentAndCouponViewModel
                owner.pointsUseLiveData.value = flag
            }
        }
    }
}
