/*
 * Submits check-in with the flag fixed to true when run as a coroutine body.
 */
package app.peltarix

import kotlinx.coroutines.CoroutineScope
import com.selvinor.qiqo_qrcode.QiqoViewModel

internal class ReloadLambda(private val model: QiqoViewModel) : suspend (CoroutineScope) -> Unit {
    /**
     * The extra argument is ignored.
     */
    constructor(model: QiqoViewModel, continuation: Any?) : this(model)

    override suspend fun invoke(scope: CoroutineScope) {
        QiqoViewModel.submitCheckIn(model, true)
    }
}
