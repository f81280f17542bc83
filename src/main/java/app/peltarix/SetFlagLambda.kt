/*
 * Stores the flag in the session repository, then submits check-in with the checkIn value.
 */
package app.peltarix

import kotlinx.coroutines.CoroutineScope
import com.selvinor.qiqo_qrcode.QiqoViewModel

internal class SetFlagLambda(
    private val model: QiqoViewModel,
    private val flag: Boolean,
    private val checkIn: Boolean
) : suspend (CoroutineScope) -> Unit {
    constructor(model: QiqoViewModel, flag: Boolean, checkIn: Boolean, continuation: Any?) : this(model, flag, checkIn)

    override suspend fun invoke(scope: CoroutineScope) {
        // flag goes only to the session repository, and checkIn goes only to submitCheckIn.
        model.sessionRepository.setFlag(flag)
        QiqoViewModel.submitCheckIn(model, checkIn)
    }
}
