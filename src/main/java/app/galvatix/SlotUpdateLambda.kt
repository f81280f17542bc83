package app.galvatix

import app.AppHelper
import app.ticket.UserGalvaTixRequiredData
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter

/**
 * Runnable that draws the digital ticket's number into one of the ticket card's code slots: mode 0 a QR code in
 * logoImage, any other value a CODE_128 barcode in vehicleImage. Posted to the slot's view, so it runs after layout
 * and the code is sized from the view; tapping the code then opens it full screen.
 */
internal class SlotUpdateLambda(
    appHelper: AppHelper,
    private val generator: MultiFormatWriter,
    private val ticket: UserGalvaTixRequiredData,
    private val listBinding: GalvaTixCardBinding,
    private val fragment: GalvaTixFragment,
    private val mode: Int,
) : Runnable {
    override fun run() {
        // The screen may have gone while the runnable waited.
        if (fragment.binding == null) return
        val number = ticket.ticketNumber ?: return
        val (view, format) = if (mode == 0) listBinding.logoImage to BarcodeFormat.QR_CODE
        else listBinding.vehicleImage to BarcodeFormat.CODE_128
        if (view.width == 0 || view.height == 0) return
        view.setImageBitmap(AppHelper.toBitmap(generator.encode(number, format, view.width, view.height, null)))
        // A tap shows the code full screen (mode 1 of BarcodeLaunchHandler the QR code, 2 the barcode).
        val expand = BarcodeLaunchHandler(fragment, ticket, if (mode == 0) 1 else 2)
        view.setOnClickListener { expand(it) }
    }
}
