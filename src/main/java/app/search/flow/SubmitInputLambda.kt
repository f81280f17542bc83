/*
 * Passes each PagingData it is invoked with to the owner fragment's suggestion adapter.
 */
package app.search.flow

import androidx.paging.PagingData

class SubmitInputLambda(
    private val owner: SelectQuickBookLocationFragment,
) : suspend (PagingData<Any>) -> Unit {

    override suspend operator fun invoke(input: PagingData<Any>) {
        owner.suggestionAdapter.submitData(input)
    }
}
