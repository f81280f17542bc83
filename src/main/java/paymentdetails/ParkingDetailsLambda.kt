/*
 * Renders one of two payment-detail sections in Compose from the PaymentDetailsUiState. The
 * section is chosen by the fixed index given at construction.
 */
package paymentdetails

import androidx.compose.runtime.Composable

import app.core.ImageInfoCard
import app.payment3.PaymentDetailsUiState
import app.ui.ContactInfoRows
import app.ui.DateFormatter

class ParkingDetailsLambda(
    val viewModel: PaymentDetailsUiState,
    val index: Int,
) {
    @Composable()
    operator fun invoke() {
        // Index 0 shows entry and exit times, each as "dd MMM yyyy" and "HH:mm" joined by a comma
        // and space. Any other index shows the fee card with both platform fee values.
        when (index) {
            0 -> ContactInfoRows(
                String.format(
                    "%s, %s",
                    DateFormatter.format(viewModel.entryTime, "dd MMM yyyy"),
                    DateFormatter.format(viewModel.entryTime, "HH:mm")
                ),
                String.format(
                    "%s, %s",
                    DateFormatter.format(viewModel.exitTime, "dd MMM yyyy"),
                    DateFormatter.format(viewModel.exitTime, "HH:mm")
                )
            )
            else -> ImageInfoCard(viewModel.platformFee, viewModel.actualPlatformFee)
        }
    }
}
