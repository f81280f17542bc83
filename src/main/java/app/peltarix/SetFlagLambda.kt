package app.peltarix

import com.selvinor.qiqo_qrcode.QiqoViewModel

internal class SetFlagLambda(
    private val model: QiqoViewModel,
    private val flag: Boolean,
    private val checkIn: Boolean
) {

    suspend operator fun invoke() {
        // The flag is stored before check-in is resubmitted with the given value.
        model.sessionRepository.setFlag(flag)
        QiqoViewModel.submitCheckIn(model, checkIn)
    }
}
