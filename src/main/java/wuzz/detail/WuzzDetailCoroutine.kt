package wuzz.detail

import com.selvinor.user_wuzz.detail.WuzzDetailViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The detail screen's load: the smart tag's detail ([viewVehicleDetailAction]); [initialLoad] also logs the
 * page's first view. The last argument is the compiled form's continuation and is not read.
 */
class WuzzDetailCoroutine(
    private val viewModel: WuzzDetailViewModel,
    private val initialLoad: Boolean,
    @Suppress("UNUSED_PARAMETER") continuation: Any?
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.viewVehicleDetailAction(initialLoad)
    }
}
