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
        // Posts true before the ticket call and false after it on both Success and Failure, so the
        // two bracket the request.
        model.sessionEvent.post(true)

        when (val result = model.ticketUseCase.execute(code, source)) {
            is Success -> {
                val pair = result.value
                model.isRefreshing = false
                // A null second value is sent on as false.
                model.navigationEvent.post(Triple(pair.first, code, pair.second ?: false))
            }

            is Failure -> {
                model.messageEvent.post(result.reason)
            }
        }
        model.sessionEvent.post(false)
    }
}
