/*
 * Shows a QR code on a card, drawn from the view model's qrContent with a logo in the middle, and
 * opens a dialog with the same code when the image is tapped. The view model's LiveData drive the
 * screen: loading swaps the image for a progress indicator, qrContent redraws the bitmap and also
 * pushes it into an open dialog, remainingSeconds updates the timer text, progressStart starts
 * progressAnimator, and showQrDialog opens the dialog. The dialog is found again by the tag
 * "QrCodeDialog" under childFragmentManager. onViewCreated raises the window's brightness to full
 * and keeps the screen on, and onDestroyView undoes both, so the two calls must stay paired.
 */
package app.qrcode

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.graphics.applyCanvas
import androidx.core.graphics.createBitmap
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.widget.applyCardStyle
import ui.setOnSingleClickListener
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.selvinor.qrcode.QrCodeViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.qrcode.QrCodeBinding
import app.charging.session.ActivityCountDownTimer
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

@AndroidEntryPoint
class QrCodeFragment : Fragment(), GeneratedComponentManager<Any> {
    private var _binding: QrCodeBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    val viewModel: QrCodeViewModel by viewModels()

    private val progressAnimator = ActivityCountDownTimer(this)
    /** Called when the user closes the card; the opener sets it. */
    @JvmField
    var closeListener: (() -> Unit)? = null

    /** Set by the opener (app.ui.FragmentUtils) with the close callback. */
    @JvmField
    var enabled: Boolean? = null

    /** Called when the code's 90 s countdown runs out; the opener sets it (to fetch a fresh code). */
    var onCountDownFinished: (() -> Unit)? = null
    private var pendingIsSuccess: Boolean? = null

    /**
     * Returns null when the QR bitmap has no config; a WriterException from encode is not caught
     * here and goes to the caller.
     */
    private fun generateQrBitmap(text: String): Bitmap? {
        val size = 500
        val writer = com.google.zxing.MultiFormatWriter()
        // Level H lets the code survive the most damaged modules, which leaves room for the logo
        // drawn over its center.
        val hints = mapOf(EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.H)

        val matrix = writer.encode(text, BarcodeFormat.QR_CODE, size, size, hints)
        // Sizes are read back from the matrix rather than assumed to be 500, because the encoder
        // decides the final matrix size.
        val width = matrix.width
        val height = matrix.height
        // Row-major ARGB pixels at index y * width + x, so with width 500 the module at x 3, y 2
        // lands at 1003.
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            val offset = y * width
            for (x in 0 until width) {
                if (matrix.get(x, y)) {
                    pixels[offset + x] = 0xFF000000.toInt() // Black
                } else {
                    pixels[offset + x] = 0xFFFFFFFF.toInt() // White
                }
            }
        }

        val qrBitmap = createBitmap(width, height)
        qrBitmap.setPixels(pixels, 0, width, 0, 0, width, height)

        // Draws the icon into the center of the QR code
        val logoDrawable = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_qr_logo)
        // The logo is 24 dp square, turned into pixels with the system density, so density 2.75
        // gives 66 by 66 pixels.
        val logoBitmap = logoDrawable?.toBitmap(
            (24 * Resources.getSystem().displayMetrics.density).toInt(),
            (24 * Resources.getSystem().displayMetrics.density).toInt()
        )

        val conf = qrBitmap.config ?: return null
        // A new bitmap of the same size and config gets the QR code first and then the logo on
        // top.
        val mutableBitmap = Bitmap.createBitmap(qrBitmap.width, qrBitmap.height, conf)

        mutableBitmap.applyCanvas {
            val canvasWidth = this.width
            val canvasHeight = this.height

            drawBitmap(qrBitmap, Matrix(), null)

            if (logoBitmap != null) {
                // Integer division centers the logo, so a 500 px canvas and a 66 px logo give an
                // offset of 217.
                val left = ((canvasWidth - logoBitmap.width) / 2).toFloat()
                val top = ((canvasHeight - logoBitmap.height) / 2).toFloat()
                drawBitmap(logoBitmap, left, top, null)
            }
        }

        return mutableBitmap
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return QrCodeBinding.inflate(inflater, container, false).apply {
            _binding = this
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels the animator so it does not keep running after the view is gone.
        progressAnimator.cancel()
        with(requireActivity().window) {
            // The attributes are reassigned because the window only applies a changed brightness
            // through that setter.
            val layoutParams = attributes
            layoutParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
            attributes = layoutParams
            clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(requireActivity().window) {
            val layoutParams = attributes
            layoutParams.screenBrightness = 1.0f
            attributes = layoutParams
            addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        applyCardStyle(binding.card, requireActivity(), binding.dash)

        binding.button.setOnSingleClickListener {
            closeListener?.invoke()
        }

        binding.qrImage.setOnSingleClickListener handleClicks@{
            // Taps do nothing while loading is unset or true, or while there is no content yet.
            val loading = viewModel.loading.value ?: return@handleClicks
            if (loading) return@handleClicks
            val qrContent = viewModel.qrContent.value ?: return@handleClicks
            // Posting the content here makes the showQrDialog observer open the dialog.
            viewModel.showQrDialog.value = qrContent
        }

        viewModel.qrContent.observe(viewLifecycleOwner) {
            try {
                val imageView = binding.qrImage
                // If the bitmap comes back null, the image is cleared and an open dialog is left
                // as it was; on a WriterException the old image stays.
                val qrBitmap = generateQrBitmap(it.toString())
                qrBitmap?.let {
                    val dialog = childFragmentManager.findFragmentByTag("QrCodeDialog") as QrCodeDialogFragment?
                    dialog?.showQrCode(it)
                }
                imageView.setImageBitmap(qrBitmap)
            } catch (e: com.google.zxing.WriterException) {
                e.printStackTrace()
            }
        }

        viewModel.remainingSeconds.observe(viewLifecycleOwner) {
            // Formats seconds as minutes and seconds, so 90 shows as 01:30.
            binding.timerText.text = DateUtils.formatElapsedTime(it.toLong())
        }

        viewModel.progressStart.observe(viewLifecycleOwner){
            progressAnimator.start()
        }

        viewModel.showQrDialog.observe(viewLifecycleOwner) {
            // A fresh bitmap and a new dialog are made for each value, under the same tag the
            // other observers look up.
            val qrBitmap = generateQrBitmap(it)
            QrCodeDialogFragment(
            ).apply {
                secure = true
                qrContent = it
                this.qrBitmap = qrBitmap
                isCancelable = true
            }.also {
                it.show(childFragmentManager, "QrCodeDialog")
            }
        }

        viewModel.loading.observe(viewLifecycleOwner) {
            val dialog = childFragmentManager.findFragmentByTag("QrCodeDialog") as QrCodeDialogFragment?
            if (dialog != null) {
                // Uses binding!! on the dialog, so the dialog's view must already exist when
                // loading changes.
                dialog.binding!!.imageView.isInvisible = it
                dialog.binding!!.progressBar.isVisible = it
            }
            if(it) {
                // Starting a load stops the countdown animation and blanks the card's image until
                // new content arrives.
                progressAnimator.cancel()
                binding.qrImage.setImageBitmap(null)
            }
            binding.progress.isVisible = it
        }

    }

    // Its component comes from the host activity's, so `by viewModels()` gets the app's view-model factory.
    private val componentManager by lazy { FragmentComponentManager(this) }

    /**
     * Hands out the component that is built lazily by componentManager on first use.
     */
    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}
