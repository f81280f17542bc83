package membershipactions

import app.result.Failure
import app.result.Success
import com.selvinor.user_membership.MembershipViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Builds the membership page address for [path] (the deep link's route, or null for the start
 * page) and posts it: pending first, then the address on success or the reason on failure.
 */
class LoadMembershipAction(
    private val model: MembershipViewModel,
    private val path: String?,
    private val unused: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.pendingAction.setValue(true)
        when (val result = model.urlBuilder.buildMembershipUrl(path)) {
            is Success -> model.successEvent.setValue(result.value)
            is Failure -> model.failureEvent.setValue(result.reason)
        }
    }
}
