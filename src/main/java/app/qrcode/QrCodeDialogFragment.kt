/*
 * Shows a QR code for a text in a dialog and can block screenshots of it. onCreateDialog restores
 * the secure flag and content, inflates the card layout, makes a tap on the image dismiss the
 * dialog, and draws the code through showQrCode. showQrCode scales a supplied bitmap to the screen
 * width, or encodes qrContent itself at that size. Only secure and qrContent are saved, so after
 * recreation qrBitmap is null and the code is rebuilt from the text.
 */
package app.qrcode

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import androidx.appcompat.app.AlertDialog
import com.google.zxing.qrcode.QRCodeWriter
import app.ui.ViewClickBinder
import app.ui.card.CardBinding
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import net.glxn.qrgen.core.exception.QRGenerationException

class QrCodeDialogFragment : DialogFragment() {

    /**
     * Set in onCreateDialog and cleared in onDestroyView, and showQrCode asserts it is non-null,
     * so it may only run between these two.
     */
    var binding: CardBinding? = null
    var secure: Boolean = false
    var qrContent: String = ""
    /**
     * An optional prebuilt image that is used in place of encoding qrContent.
     */
    var qrBitmap: Bitmap? = null

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_SECURE, secure)
        outState.putString(KEY_CONTENT, qrContent)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (savedInstanceState != null) {
            // Saved values replace fields set before showing, and a missing key keeps the current
            // value.
            secure = savedInstanceState.getBoolean(KEY_SECURE, secure)
            qrContent = savedInstanceState.getString(KEY_CONTENT) ?: qrContent
        }
        val builder = AlertDialog.Builder(requireActivity())
        val view = layoutInflater.inflate(2131558510, null, false)
        val imageView = ViewBindings.findChildViewById<ImageView>(view, 2131362103)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362103))
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, 2131362644)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362644))
        binding = CardBinding(view as ConstraintLayout, imageView, progressBar, 8)
        // Kind 0 makes the handler dismiss this dialog.
        ViewClickBinder.bindClickHandler(imageView, ViewActionLambda(this, 0))
        showQrCode(qrBitmap)
        builder.setView(binding!!.root)

        val dialog = builder.create()
        // FLAG_SECURE keeps the window contents out of screenshots and screen recordings.
        if (secure) {
            dialog.window?.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    /**
     * show qr code
     */
    fun showQrCode(bitmap: Bitmap?) {
        // Both sides of the code use the display width in pixels, and a fragment with no context
        // gives 0.
        val size = context?.resources?.displayMetrics?.widthPixels ?: 0
        val binding = this.binding!!
        // Filter false scales by nearest neighbour, which keeps the module edges sharp.
        val scaledBitmap = bitmap?.let { Bitmap.createScaledBitmap(it, size, size, false) }
            ?: run {
                val content = qrContent
                val hints = HashMap<EncodeHintType, Any>()
                val writer = QRCodeWriter()
                try {
                    val matrix = writer.encode(content, BarcodeFormat.QR_CODE, size, size, hints)
                    val width = matrix.width
                    val height = matrix.height
                    // Pixels are filled row by row into one array and written in a single
                    // setPixels call, for example row 2 of a 300-wide matrix starts at offset 600.
                    val pixels = IntArray(width * height)
                    for (y in 0 until height) {
                        val offset = y * width
                        for (x in 0 until width) {
                            pixels[offset + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
                        }
                    }
                    val generated = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                    generated.setPixels(pixels, 0, width, 0, 0, width, height)
                    generated
                } catch (e: WriterException) {
                    // Encoding errors are rethrown, so a failure here propagates out of
                    // onCreateDialog.
                    throw QRGenerationException("Failed to create QR image from text due to underlying exception", e)
                }
            }

        // do show image
        binding.imageView.setImageBitmap(scaledBitmap)
    }

    private companion object {
        const val KEY_SECURE = "qr_secure"
        const val KEY_CONTENT = "qr_content"
    }
}
