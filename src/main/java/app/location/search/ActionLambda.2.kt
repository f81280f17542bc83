package app.location.search

// Kinds 1, 2 (SelectPaymentAndCouponViewModel: couponsLiveData, updatePaymentOptionFlags, selectedOption, pointsLiveData,
// setPointsUse) and 8 (exitgate.LoadingState, garnovel.DetailSheetSupplier) of ActionLambda.invoke,
// moved out unchanged: their targets do not compile yet. Owners put a kind back into ActionLambda when its target compiles.
// This file stays out of the build.

import com.selvinor.select_payment.SelectPaymentAndCouponViewModel
import app.coupon2.SelectCouponModel
import garnovel.DetailSheetSupplier
import exitgate.LoadingState
import android.view.View
import kotlinx.coroutines.flow.update
import app.payment5.SelectPaymentMethodModel

private fun ActionLambda.movedKinds(p: Any?) {
        when (kind) {
            1 -> {
                val viewModel = source as SelectPaymentAndCouponViewModel
                viewModel.couponsLiveData.k(target as SelectCouponModel)
            }
            2 -> {
                val viewModel = source as SelectPaymentAndCouponViewModel
                val option = target as SelectPaymentMethodModel
                // Flags are updated before the option is stored and published. Points use is reset
                // to false on every option change.
                viewModel.updatePaymentOptionFlags(option)
                viewModel.selectedOption = option
                viewModel.pointsLiveData.k(option)
                viewModel.setPointsUse(false)
            }
            8 -> {
                // The progress bar is shown and the error views are hidden before the sheet opens.
                // With a null supplier, loading stays visible.
                val state = source as LoadingState
                val loadingView = state.binding.progressBar
                loadingView.visibility = View.VISIBLE
                val errorButton = state.binding.imageView
                errorButton.visibility = View.GONE
                state.binding.messageText.visibility = View.GONE
                val supplier = target as DetailSheetSupplier?
                supplier?.show()
            }
        }
}
