package editprofile

import android.content.Intent
import androidx.compose.runtime.State
import com.selvinor.on_boarding.OnBoardingActivity
import com.selvinor.profile.EditProfileActivity

/**
 * Restarts the app at the on-boarding screen when the UI state asks for it.
 */
suspend fun launchOnBoardingSuspend(
    state: State<EditProfileUiState>,
    activity:EditProfileActivity
){

    if (state.value.goToOnBoard){
        // Fails fast when the navigation dependency was never injected.
        activity.profileNavigation

        val intent: Intent =
            Intent(activity, OnBoardingActivity::class.java).apply {
                // Together these flags clear every existing activity in the task, so back cannot
                // return to the edit profile screen or anything before it.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
        activity.startActivity(intent)

    }

}
