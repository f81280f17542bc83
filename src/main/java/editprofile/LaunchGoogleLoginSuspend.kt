package editprofile

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.State
import com.selvinor.profile.EditProfileActivity
import com.selvinor.single_sign_on.GoogleLoginActivity

/**
 * Opens the Google login screen for account linking when the UI state asks for it.
 */
suspend fun launchGoogleLoginSuspend(
    activity: EditProfileActivity,
    activityResultLauncher: ActivityResultLauncher<Intent>,
    state: State<EditProfileUiState>
){

    // Does nothing unless the linking flag is set. The result comes back through the launcher's
    // registered callback, not through this function.
    if (state.value.goToGoogleLinking)
    {
        // Fails fast when the navigation dependency was never injected.
        activity.profileNavigation

        val intent: Intent =
            Intent(activity, GoogleLoginActivity::class.java)

        activityResultLauncher.launch(intent)

    }
}
