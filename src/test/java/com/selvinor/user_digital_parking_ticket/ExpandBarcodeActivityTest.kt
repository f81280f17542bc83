/*
 * Robolectric tests open ExpandBarcodeActivity with a ticket number and a code type in the intent.
 * They check which image view is visible and decode its bitmap with ZXing, which shows the drawn
 * code carries exactly the ticket number. The open helper builds the activity, sets it up and
 * drains the main looper before any check reads the screen. decode turns any bitmap into the text
 * ZXing finds in it. The barcode test also moves the emulated clock forward before it taps, so the
 * close tap counts.
 */
package com.selvinor.user_digital_parking_ticket

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import com.selvinor.R
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Expanding a digital ticket's code: the ticket number is drawn large as the code the gate reads. */
@RunWith(RobolectricTestRunner::class)
class ExpandBarcodeActivityTest {

    private fun open(type: String): ExpandBarcodeActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), ExpandBarcodeActivity::class.java)
            .putExtra("TicketNumber", "T-20261216-0042")
            .putExtra("CodeType", type)
        val activity = Robolectric.buildActivity(ExpandBarcodeActivity::class.java, intent).setup().get()
        // Runs the work queued on the main looper during setup, so the views have their final
        // visibility and drawables before the tests read them.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun decode(bitmap: Bitmap): String {
        // The stride equals the width, so rows are packed one after another into a single ARGB
        // array, which is the layout RGBLuminanceSource takes.
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        // MultiFormatReader tries each format it supports, so one helper reads both the QR and the
        // barcode. If no code is found it throws NotFoundException, which fails the test.
        return MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source))).text
    }

    @Test
    fun qrTicketShowsItsNumberAsAQrCode() {
        val activity = open("QR")
        val qrCode = activity.findViewById<ImageView>(R.id.ivQRCode)!!

        assertEquals(View.VISIBLE, qrCode.visibility)
        assertEquals(View.GONE, activity.findViewById<ImageView>(R.id.ivBarCode)!!.visibility)
        // Decoding the drawable, and not only checking visibility, shows that the QR image encodes
        // the ticket number itself.
        assertEquals("T-20261216-0042", decode((qrCode.drawable as BitmapDrawable).bitmap))
    }

    @Test
    fun barcodeTicketShowsABarcodeAndATapCloses() {
        val activity = open("BARCODE")
        val barcode = activity.findViewById<ImageView>(R.id.ivBarCode)!!

        assertEquals(View.VISIBLE, barcode.visibility)
        assertEquals("T-20261216-0042", decode((barcode.drawable as BitmapDrawable).bitmap))
        // The tap guard ignores taps in the first half second of the clock; the emulated clock starts near 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        (activity.findViewById<View>(R.id.tv_expand_barcode_hint)!!.parent as View).performClick()
        // The tap on the hint's parent view is what closes the screen. isFinishing is true once
        // finish has been called.
        assertTrue(activity.isFinishing)
    }
}
