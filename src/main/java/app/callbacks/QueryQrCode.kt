package app.callbacks

import app.ovo.Wallet
import com.selvinor.wuzz_parking_ticket.WuzzQrOutViewModel

/** The exit QR sheet's query: has [viewModel] build the code for the ticket's choices ([WuzzQrOutViewModel.buildRequiredData]). */
class QueryQrCode(
    private val viewModel: WuzzQrOutViewModel,
    private val ticketNumber: String?,
    private val wallet: Wallet?,
    private val isPointUsed: Boolean,
    private val couponCode: String,
    private val vehicleType: String?,
    private val plateNumber: String?,
    private val couponSource: String?,
    private val couponInfo: String?,
) {
    suspend operator fun invoke() =
        viewModel.buildRequiredData(ticketNumber, wallet, isPointUsed, couponCode, vehicleType, plateNumber, couponSource, couponInfo)
}
