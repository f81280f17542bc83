/*
 * Submits check-in with the flag fixed to true.
 */
package app.peltarix

import com.selvinor.qiqo_qrcode.QiqoViewModel

internal class RefreshLambda(private val model: QiqoViewModel) {

    suspend operator fun invoke() {
        QiqoViewModel.submitCheckIn(model, true)
    }
}
