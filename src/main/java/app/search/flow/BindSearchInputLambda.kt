/*
 * Connects the quick-book search field to a search pipeline. A watcher pushes each edit into a
 * state flow, which is buffered, mapped through FlowWrapper kind 0, run on the default dispatcher
 * and collected by CouponAction.
 */
package app.search.flow

import app.compose.factory.CouponAction
import app.core.asBufferedFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn

class BindSearchInputLambda(
    private val owner: SelectQuickBookLocationFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        // The binding must still exist when this runs, because the !! throws if it has been
        // cleared.
        val inputEdit = owner._binding!!.searchLayout.editText

        val queryState = MutableStateFlow("")
        inputEdit.addTextChangedListener(TextChangeListener(0, owner, queryState))

        val buffered = asBufferedFlow(queryState)
        val mapped = FlowWrapper(buffered, owner, 0)
        val dispatched = mapped.flowOn(Dispatchers.Default)
        dispatched.collect(CouponAction(owner, 2))
    }
}
