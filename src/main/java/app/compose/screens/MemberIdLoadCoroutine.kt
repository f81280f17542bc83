package app.compose.screens

import com.selvinor.referral.ui.ReferralViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlin.coroutines.Continuation

/**
 * The referral screen's member id load: the signed-in member's id as the profile stored it
 * (AccountSyncer.saveProfile) goes into memberIdEvent, which the referral link is built from.
 * The continuation slot is the one the compiled call passes (null).
 */
class MemberIdLoadCoroutine(
    private val viewModel: ReferralViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val memberId = viewModel.userRepository.repository.holder.getString("MEMBER_ID", null)
        viewModel.uiState.update { it.copy(memberIdEvent = memberId) }
    }
}
