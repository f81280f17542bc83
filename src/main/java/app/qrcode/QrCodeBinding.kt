/*
 * Builds the QR code card's views in code and returns them in a QrCodeBinding whose fields the
 * fragment updates. inflate puts the card and a cancel button in a vertical root. Inside the card,
 * a padded column holds the code area, the dashed line and the timer text. The code image and its
 * spinner share one FrameLayout, both centred, so the spinner draws over the image once it is
 * shown.
 */
package app.qrcode

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.selvinor.common_ui.DashView

/**
 * View binding of the QR code card ([QrCodeFragment]): the ticket-shaped [card] with its [dash] line, the code
 * ([qrImage]) over its loading spinner ([progress]), the countdown ([timerText]) and the close [button]. The views
 * are built in code.
 */
class QrCodeBinding(
    private val rootView: LinearLayout,
    val card: MaterialCardView,
    val dash: DashView,
    val qrImage: ImageView,
    val progress: ProgressBar,
    val timerText: TextView,
    val button: MaterialButton,
) : ViewBinding {

    /**
     * Returns the vertical root that holds the card and the button.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): QrCodeBinding {
            val context = inflater.context
            // Every size below is dp times density, truncated: at density 2.75, pad is 44 px.
            val dp = context.resources.displayMetrics.density
            val pad = (16 * dp).toInt()
            val match = ViewGroup.LayoutParams.MATCH_PARENT
            val wrap = ViewGroup.LayoutParams.WRAP_CONTENT
            val qrImage = ImageView(context)
            // The spinner starts GONE, and nothing here ever shows it.
            val progress = ProgressBar(context).apply { visibility = View.GONE }
            val codeArea = FrameLayout(context).apply {
                // The code image is fixed at 240 dp square (660 px at density 2.75), whatever the
                // size of the bitmap set on it.
                addView(qrImage, FrameLayout.LayoutParams((240 * dp).toInt(), (240 * dp).toInt(), Gravity.CENTER))
                addView(progress, FrameLayout.LayoutParams(wrap, wrap, Gravity.CENTER))
            }
            val dash = DashView(context, null)
            val timerText = TextView(context).apply { gravity = Gravity.CENTER }
            val column = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(pad, pad, pad, pad)
                addView(codeArea, LinearLayout.LayoutParams(match, wrap))
                // The dashed line is 2 dp tall and has 16 dp of margin above and below it.
                addView(dash, LinearLayout.LayoutParams(match, (2 * dp).toInt()).apply { topMargin = pad; bottomMargin = pad })
                addView(timerText, LinearLayout.LayoutParams(match, wrap))
            }
            val card = MaterialCardView(context).apply { addView(column, FrameLayout.LayoutParams(match, wrap)) }
            // The button's label is the platform's own cancel string.
            val button = MaterialButton(context).apply { setText(android.R.string.cancel) }
            val root = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(pad, pad, pad, pad)
                addView(card, LinearLayout.LayoutParams(match, wrap))
                addView(button, LinearLayout.LayoutParams(match, wrap).apply { topMargin = pad })
            }
            // The root is added to the parent only when attachToParent is true and a parent is
            // given; the binding is returned either way.
            if (attachToParent) parent?.addView(root)
            return QrCodeBinding(root, card, dash, qrImage, progress, timerText, button)
        }
    }
}
