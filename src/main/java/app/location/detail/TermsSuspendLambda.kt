package app.location.detail

import com.selvinor.location_detail.LocationDetailActivity
import com.selvinor.terms_and_conditions.TermsAndConditionsActivity
import androidx.compose.runtime.State

internal fun openTerms(activity: LocationDetailActivity, stateHolder: State<LocationDetailUiState>) {
    if (stateHolder.value.goToTnc) {
        // Reading the lateinit navigation fails fast if it was never injected.
        activity.activityDependency
        TermsAndConditionsActivity.start(activity)
    }
    // Runs even when goToTnc is false, so pending navigation is reset on every call.
    activity.viewModel.reset()
}
