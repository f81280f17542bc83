package app.referral

import androidx.paging.PagingSource
import app.compose.factory.ActionThunk
import com.selvinor.referral.ui.ReferralViewModel

/**
 * Makes a new paging source for each Pager generation. [kind] 1 pages the member's referral history
 * through the view model's loyalty use case (the referral history endpoint, 30 a page): ActionThunk kind 1.
 */
class ReferralPagingSourceFactory(
    private val viewModel: ReferralViewModel,
    private val kind: Int,
) : () -> PagingSource<Int, Any> {
    override fun invoke(): PagingSource<Int, Any> = when (kind) {
        1 -> @Suppress("UNCHECKED_CAST") (ActionThunk(viewModel, 1)() as PagingSource<Int, Any>)
        else -> throw IllegalArgumentException("no referral paging source of kind $kind")
    }
}
