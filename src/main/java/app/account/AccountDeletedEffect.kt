package app.account

import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.State
import app.core2.AppComponent
import app.profile.ui.AccountUiState
import dagger.hilt.internal.GeneratedComponentManager
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Once the account is gone, ends its session on this device and starts the app again from its
 * welcome pages.
 */
class AccountDeletedEffect(
    private val screen: AccountScreen,
    private val uiState: State<AccountUiState>,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!uiState.value.deletedEvent) return
        val activity = screen.requireActivity()
        val component = (activity.application as GeneratedComponentManager<*>).generatedComponent() as AppComponent
        component.clearAllSessionUseCase().execute()
        startWelcome(activity)
    }

    companion object {
        /** The welcome pages in a new task, in place of the signed-in screens. */
        fun startWelcome(activity: Activity) {
            activity.startActivity(
                Intent().setClassName(activity, "com.selvinor.on_boarding.OnBoardingActivity")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
            activity.finish()
        }
    }
}
