package app.search.flow

import app.location.search.LocationSearchFragment
import com.selvinor.select_coupon.SelectCouponsActivity
import kotlinx.coroutines.flow.MutableStateFlow
import selectvehicle.SelectVehicleFragment

// Kinds 3, 4 and else of TextChangeListener (the search fields of the coupon list, the location search and the
// vehicle picker), moved here unchanged
// until their screens use them; kinds 0, 1 and 2 are in TextChangeListener.kt.
private class TextChangeListenerMovedKinds(val kind: Int, val host: Any?, val target: Any?) {
    fun afterTextChanged(editable: android.text.Editable?) {
        when (kind) {
            3 -> {
                val vm = (host as SelectCouponsActivity).viewModel
                // Editing the query drops any coupon already chosen.
                vm.selectedCoupon.set(null)
                vm.loadingEvent.set(false)
                vm.errorEvent.set(false)
                vm.clearEvent.set(true)
                (target as MutableStateFlow<String>).value = editable.toString()
            }
            4 -> {
                val vm = (host as LocationSearchFragment).viewModel
                vm.clearEvent.set(true)
                vm.loadingEvent.set(false)
                vm.errorEvent.set(false)
                vm.emptyEvent.set(false)
                (target as MutableStateFlow<String>).value = editable.toString()
            }
            else -> {
                // Every kind other than 0 to 4 lands here.
                val vm = (host as SelectVehicleFragment).viewModel
                vm.clearEvent.set(true)
                (target as MutableStateFlow<String>).value = editable.toString()
            }
        }
    }
}
