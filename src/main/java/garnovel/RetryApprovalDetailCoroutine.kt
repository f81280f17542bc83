package garnovel

import app.result.Success
import com.selvinor.wuzz_approval.detail.WuzzDetailApprovalViewModel
import exitgate.ExitGatePhotoModel
import kotlinx.coroutines.CoroutineScope

/**
 * Reads the exit-gate photos of [ticketUuid] again (the gate's name and its face and vehicle cameras) and shows
 * them in the details sheet; a failed read leaves the sheet as it was.
 */
class RetryApprovalDetailCoroutine(
    private val viewModel: WuzzDetailApprovalViewModel,
    private val ticketUuid: String,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val result = viewModel.requestGateway.sendMessage(ticketUuid)
        if (result !is Success) return
        val (gateName, urls) = result.value as Pair<*, *>
        viewModel.exitGatePhotos.value = (urls as List<*>).filterIsInstance<String>().map { ExitGatePhotoModel(it) }
        viewModel.exitGateName.value = gateName as String?
    }
}
