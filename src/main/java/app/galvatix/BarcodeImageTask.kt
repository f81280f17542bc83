/*
 * Encodes the ticket number with ZXing's MultiFormatWriter into a bit matrix, which
 * AppHelper.toBitmap turns into a bitmap that is set on the chosen image view. The view's width
 * and height are read only when run() executes, so the image is sized to whatever layout the view
 * has at that moment.
 */
package app.galvatix

import android.widget.ImageView
import app.AppHelper
import com.google.zxing.MultiFormatWriter
import com.selvinor.user_digital_parking_ticket.ExpandBarcodeActivity
import com.google.zxing.BarcodeFormat

/**
 * Runnable that draws ticketNumber into one of the activity's image views: mode 0 gives a QR code
 * in ivQRCode, any other value a CODE_128 barcode in ivBarCode.
 */
internal class BarcodeImageTask(
    appHelper: AppHelper,
    private val generator: MultiFormatWriter,
    private val ticketNumber: String,
    private val activity: ExpandBarcodeActivity,
    private val mode: Int,
) : Runnable {
    /**
     * Passing null as the hints argument leaves the encoder on its defaults. The bitmap is
     * produced and shown within this one call.
     */
    override fun run() {
        when (mode) {
            // Worked case: mode 0 fills ivQRCode. Modes 1, 2 or -1 all fall through to the else
            // branch and draw CODE_128 into ivBarCode.
            0 -> (activity.binding.ivQRCode as ImageView).setImageBitmap(
                AppHelper.toBitmap(
                    generator.encode(
                        ticketNumber,
                        BarcodeFormat.QR_CODE,
                        (activity.binding.ivQRCode as ImageView).width,
                        (activity.binding.ivQRCode as ImageView).height,
                        null
                    )
                )
            )

            else -> (activity.binding.ivBarCode as ImageView).setImageBitmap(
                AppHelper.toBitmap(
                    generator.encode(
                        ticketNumber,
                        BarcodeFormat.CODE_128,
                        (activity.binding.ivBarCode as ImageView).width,
                        (activity.binding.ivBarCode as ImageView).height,
                        null
                    )
                )
            )
        }
    }
}
