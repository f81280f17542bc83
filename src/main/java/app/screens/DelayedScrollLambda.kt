package app.screens

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope

/**
 * Suspending block that passes the index held by [pageHolder] to [objectId].
 */
class DelayedScrollLambda(
    val objectId: PagerState,
    val pageHolder: MutableIntState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The index is read once, before suspending, so later changes to pageHolder do not reach
        // this call.
        val targetIndex = this.pageHolder.intValue
        this.objectId.animateScrollToPage(targetIndex)
    }
}
