package app.compose.screens

import com.selvinor.referral.ui.ReferralViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlin.coroutines.Continuation

internal suspend fun ReferralViewModel.loadReferralCode() {
    // Flag is cleared only after refresh returns; if refresh throws, redirect stays pending.
    if (shareRepository.fetchRedirectFlag()) {
        rewardsRepository.refreshAccount()
        userRepository.repository.holder.putBoolean("IS_NEED_REDIRECT_TO_REFERRAL", false)
    }

    val code = userRepository.repository.holder.getString("REFERRAL_CODE", "")
    uiState.update { it.copy(referralCode = code) }
}

/**
 * The referral screen's code load as a coroutine block: [loadReferralCode] for [viewModel]. The
 * continuation slot is the one the compiled call passes (null).
 */
class ReferralCodeLoader(
    private val viewModel: ReferralViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadReferralCode()
}
