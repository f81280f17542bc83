/*
 * Validates a scanned code and its source through the membership use case. It raises
 * showNotificationCount while the call runs.
 */
package app.peltarix

import kotlinx.coroutines.CoroutineScope
import app.result.Failure
import app.result.Success
import com.selvinor.qiqo_qrcode.QiqoViewModel

internal class ScanResultLambda(
    private val model: QiqoViewModel,
    private val code: String,
    private val source: String
) : suspend (CoroutineScope) -> Unit {
    constructor(model: QiqoViewModel, code: String, source: String, continuation: Any?) : this(model, code, source)

    override suspend fun invoke(scope: CoroutineScope) {
        model.showNotificationCount.value = true

        when (val result = model.getQiqoMembershipUseCase.execute(code, source)) {
            is Success -> {
                // The success value is read as a pair. Its first element leads the triple, the
                // scanned code fills the middle, and a null second element becomes false.
                val pair = result.value as Pair<*, *>
                // isRefreshing is cleared only on success.
                model.isRefreshing = false
                model.qiqoValidateData.value = Triple(pair.first, code, pair.second ?: false)
            }

            is Failure -> {
                model.showNotificationError.value = result.reason
            }
        }
        // Reset after either branch, but this line is skipped if execute throws.
        model.showNotificationCount.value = false
    }
}
