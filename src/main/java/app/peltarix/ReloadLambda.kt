package app.peltarix

import com.selvinor.qiqo_qrcode.QiqoViewModel

internal class ReloadLambda(private val model: QiqoViewModel) {

    suspend operator fun invoke() {
        // Resubmits check-in with true and does nothing else.
        QiqoViewModel.submitCheckIn(model, true)
    }
}
