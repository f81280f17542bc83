/*
 * Holds a kind code plus four untyped slots so that a deferred callback can run later through
 * Runnable. The run method switches on kind and casts each slot back to the type that kind's
 * constructor stored. Any kind without a branch does nothing.
 */
package app.tasks

import paymentsummary.PaymentSummaryBinding
import cynonex.CynoNexFragment
import parking.pass.CynoNexModel
import app.render.BitmapEncoder
import com.google.zxing.BarcodeFormat
import com.google.zxing.Writer

/**
 * Runs one of several deferred callbacks, selected by [kind], using up to four captured values.
 */
class ActionRunnable : Runnable {
    /**
     * Selects the branch in run; the second constructor fixes it at 4.
     */
    @JvmField val kind: Int
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?
    @JvmField val fourth: Any?


    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    constructor(
        barcodeEncoder: BitmapEncoder,
        writer: Writer,
        model: CynoNexModel,
        binding: PaymentSummaryBinding,
        fragment: CynoNexFragment
    ) {
        // Kind 4 renders the model's ticket number as a QR image into the binding.
        kind = 4
        first = writer
        second = model
        third = binding
        fourth = fragment
    }

    override fun run() {
        when (kind) {
            4 -> {
                val passCode = (second as CynoNexModel).ticketNumber
                val format = BarcodeFormat.QR_CODE
                val binding = third as PaymentSummaryBinding
                // Uses the view's current pixel width and height, which are zero before layout.
                val width = binding.image.width
                val view = binding.image
                val height = view.height
                // Encodes with no hints, then turns the bit matrix into a bitmap.
                val bitmap = BitmapEncoder.createBitmap((first as Writer).encode(passCode, format, width, height, null))
                view.setImageBitmap(bitmap)
            }
        }
    }
}
