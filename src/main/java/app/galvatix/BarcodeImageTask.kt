package app.galvatix

import android.widget.ImageView
import app.AppHelper
import barcode.BarcodeWriter
import com.selvinor.user_digital_parking_ticket.ExpandBarcodeActivity
import formats.BarcodeFormat

/**
 * Runnable that draws ticketNumber into one of the activity's image views: mode 0 gives a QR code
 * in qrCodeImage, any other value a CODE_128 barcode in barcodeImage.
 */
internal class BarcodeImageTask(
    appHelper: AppHelper,
    private val generator: BarcodeWriter,
    private val ticketNumber: String,
    private val activity: ExpandBarcodeActivity,
    private val mode: Int,
) : Runnable {
    /**
     * The bitmap is sized from the view's current width and height, so this must run after the
     * view has been laid out.
     */
    override fun run() {
        when (mode) {
            0 -> (activity.binding.qrCodeImage as ImageView).setImageBitmap(
                AppHelper.toBitmap(
                    generator.encode(
                        ticketNumber,
                        BarcodeFormat.QR_CODE,
                        (activity.binding.qrCodeImage as ImageView).width,
                        (activity.binding.qrCodeImage as ImageView).height,
                        null
                    )
                )
            )

            else -> (activity.binding.barcodeImage as ImageView).setImageBitmap(
                AppHelper.toBitmap(
                    generator.encode(
                        ticketNumber,
                        BarcodeFormat.CODE_128,
                        (activity.binding.barcodeImage as ImageView).width,
                        (activity.binding.barcodeImage as ImageView).height,
                        null
                    )
                )
            )
        }
    }
}
