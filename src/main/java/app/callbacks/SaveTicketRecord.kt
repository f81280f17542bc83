/*
 * Passes the selected payment option's seven fields to the model's objectWrapper request in a
 * fixed order; when no payment model is given, every argument is null.
 */
package app.callbacks

import app.payment5.SelectPaymentMethodModel
import com.selvinor.wuzz_parking_ticket.UserWuzzParkingTicketViewModel

class SaveTicketRecord(
    private val model: UserWuzzParkingTicketViewModel,
    private val model2: SelectPaymentMethodModel?
) {
    suspend operator fun invoke() {
        model.objectWrapper.sendRequest(
            model2?.optionId,
            model2?.paymentMethod,
            model2?.paymentMethodName,
            model2?.imageUrl,
            model2?.phoneNumberMask,
            model2?.balance,
            model2?.points
        )
    }
}
