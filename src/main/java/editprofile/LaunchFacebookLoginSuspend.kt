package editprofile

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.State
import com.selvinor.profile.EditProfileActivity
import com.selvinor.single_sign_on.facebook.FacebookLoginActivity

/**
 * Opens the Facebook login screen for account linking when the UI state asks for it.
 */
suspend fun launchFacebookLoginSuspend(
    activity: EditProfileActivity,
    activityResultLauncher: ActivityResultLauncher<Intent>,
    state: State<EditProfileUiState>,
)
{
    // Does nothing unless the linking flag is set. The flag is read once per call and is not
    // cleared here.
    if (state.value.goToFacebookLinking)
    {
        // Fails fast when the navigation dependency was never injected.
        activity.profileNavigation

        val intent: Intent = Intent(activity, FacebookLoginActivity::class.java)

        activityResultLauncher.launch(intent)
    }
}
