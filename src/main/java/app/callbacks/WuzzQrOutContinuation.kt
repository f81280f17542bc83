@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.callbacks

import app.dialog.ObservedOnceLiveData
import com.selvinor.wuzz_parking_ticket.WuzzQrOutViewModel
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation of [WuzzQrOutViewModel.buildRequiredData]. Keeps its saved locals,
 * result and label across a suspension and re-enters that function when resumed.
 */
class WuzzQrOutContinuation(
    val viewModel: WuzzQrOutViewModel,
    impl: ContinuationImpl?,
) : ContinuationImpl(impl) {

    var savedViewModel: WuzzQrOutViewModel? = null
    var stepState: ObservedOnceLiveData? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // The raw value is stored, a failure included, without being thrown here.
        this.result = result.value
        // Setting the sign bit lets buildRequiredData tell a resume from a fresh call and continue
        // from label.
        label = label or Integer.MIN_VALUE
        return WuzzQrOutViewModel.buildRequiredData(
            viewModel, null, null, false, null, null, null, null, null, this,
        )
    }
}
