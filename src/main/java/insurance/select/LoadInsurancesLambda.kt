/*
 * Resets the event flags and raises loading, fetches insurances by id, then either stores the
 * mapped list and the item whose type matches, or raises submitEvents on failure; loading drops
 * after either branch.
 */
package insurance.select

import app.result.Failure
import app.result.Success
import app.insurance.Insurance
import app.ui.toDisplayItem
import com.selvinor.select_insurance.SelectInsuranceViewModel

// Loads the insurance options and marks the one matching the given type as selected.
suspend fun SelectInsuranceViewModel.loadInsurances(
    insuranceId: String?,
    isNoInsurance: Boolean?,
    insuranceType: String?
) {
    navigationEvents.value = false
    submitEvents.value = false
    loadingState.value = true

    when (val result = fetchInsurances.invoke(insuranceId)) {
        is Success -> {
            // Each item is selected exactly when its type equals insuranceType, so a null
            // insuranceType selects any item whose type is also null.
            val list = (result.value as List<Insurance>).map { resp ->
                resp.toDisplayItem().apply { selected = type == insuranceType }
            }
            insuranceList = list
            val selectedItem = list.find { it.type == insuranceType }
            insuranceConfig = selectedItem
            selectedState.value = selectedItem

            if (isNoInsurance != null && !isNoInsurance) {
                // Only an explicit false triggers this, and null does not; a new Any() each time
                // gives observers a distinct value.
                errorState.value = Any()
            }
            navigationEvents.value = true
        }
        is Failure -> {
            submitEvents.value = true
            navigationEvents.value = false
        }
    }

    loadingState.value = false
}
