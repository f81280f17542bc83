/*
 * A suspend block that records the "Scan Ticket" screen through FragmentUtils.trackScreen, passing
 * in the view model's useCase.
 */
package app.compose2

import com.selvinor.scan_barcode.ScanBarcodeViewModel
import app.fragment.FragmentUtils
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class ScanTicketCoroutine(private val viewModel: ScanBarcodeViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        FragmentUtils.trackScreen(viewModel.useCase, "Scan Ticket")
    }
}
