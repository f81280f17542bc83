// Rest of app.payment2.SelectPaymentFragment (first commit), moved here unchanged: updateLabel writes
// pointsLabelText and calls updateUsedPoints(Int?), which SelectPaymentAndCouponUiState and its view model
// don't hold (the points label has no field in the state the picker runs on).
package app.payment2

import app.util.FormatUtils
import kotlinx.coroutines.flow.update

class SelectPaymentFragment {
    /**
     * The label is string, a space, then formatNumber(i). For example, "Use" and 200 give "Use "
     * followed by the formatted 200.
     */
    fun updateLabel(i: Int?, string: String) {
        viewModel.uiState.update {
            it.copy(pointsLabelText = "$string ${FormatUtils.formatNumber(i)}")
        }
        viewModel.updateUsedPoints(i)
    }
}
