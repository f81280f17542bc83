package app.compose2

import com.selvinor.scan_barcode.ScanBarcodeViewModel

class ScanTicketCoroutine(private val viewModel: ScanBarcodeViewModel) {
    suspend fun invoke() {
        // Reports the screen name "Scan Ticket" through the view model's use case.
        viewModel.useCase.trackScreen("Scan Ticket")
    }
}
