/*
 * Acts only when showSuccessClaimPoints is set. It shows a short toast, sets RESULT_OK and then
 * finishes the activity, so the caller receives the result; otherwise nothing happens.
 */
package app.mission.detail

import android.app.Activity
import android.widget.Toast
import com.selvinor.user_loyalty.ui.mission.details.MissionDetailsActivity
import androidx.compose.runtime.State

internal fun ShowClaimSuccessEffect(
    activity: MissionDetailsActivity,
    uiState: State<MissionDetailsUiState>,
) {
    if (uiState.value.showSuccessClaimPoints) {
        Toast.makeText(
            activity,
            activity.getString(2131951786),
            Toast.LENGTH_SHORT
        ).show()
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
