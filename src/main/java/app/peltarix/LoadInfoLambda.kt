package app.peltarix

import app.core.PaintMapper
import com.selvinor.qiqo_qrcode.QiqoViewModel

internal class LoadInfoLambda(
    private val code: String?,
    private val model: QiqoViewModel
) {

    suspend operator fun invoke() {
        // Without a code the transaction call is used, and with one the notification fetch is
        // used.
        val info = if (code == null) {
            model.deviceInfoProvider.updateLatestTransactionUuid()
        } else {
            model.timeProvider.fetchNotification(code)
        }
        // A null result posts nothing.
        if (info != null) {
            val ui = PaintMapper.toUiModel(info)
            model.notificationCountEvent.post(ui)
        }
    }
}
