/*
 * Caches the chosen payment method's id, name, method and image URL, then submits check-in with
 * the given flag.
 */
package app.peltarix

import kotlinx.coroutines.CoroutineScope
import app.payment5.SelectPaymentMethodModel
import com.selvinor.qiqo_qrcode.QiqoViewModel

internal class SaveRecordLambda(
    private val model: QiqoViewModel,
    private val method: SelectPaymentMethodModel,
    private val checkIn: Boolean
) : suspend (CoroutineScope) -> Unit {
    constructor(model: QiqoViewModel, method: SelectPaymentMethodModel, checkIn: Boolean, continuation: Any?) : this(model, method, checkIn)

    override suspend fun invoke(scope: CoroutineScope) {
        // Both calls run in order in this suspend body, so the store completes before
        // submitCheckIn begins.
        model.cacheStore.savePaymentMethod(
            method.optionId,
            method.paymentMethodName,
            method.paymentMethod,
            method.imageUrl
        )
        QiqoViewModel.submitCheckIn(model, checkIn)
    }
}
