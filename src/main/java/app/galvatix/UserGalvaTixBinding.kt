/*
 * Builds the digital ticket screen's views in code and wraps them in a binding, without any layout
 * resource. inflate stacks the ticket's sections in a padded vertical column inside a
 * MaterialCardView. It then puts that card, the change-window container and the contact container
 * in a second padded column inside a ScrollView. The card's views are grouped into a
 * GalvaTixCardBinding, which the screen reaches through listBinding. Every size is given in dp and
 * converted to pixels with the display density.
 */
package app.galvatix

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.viewbinding.ViewBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.selvinor.common_ui.DashView

/**
 * View binding of the digital ticket screen: the ticket card ([wuzzList], whose sections the screen fills through
 * [listBinding]: the location, the check-in section, the dashed tear line, the ticket number's QR code and barcode) with its
 * [titleText] and [subtitleText] (hidden until the screen shows it), and below it the valet desk's contact card
 * ([contactUsContainer], hidden unless the ticket is valet-parked). The views are built in code.
 */
class UserGalvaTixBinding(
    private val rootView: ScrollView,
    val wuzzList: GalvaTixCardBinding,
    val titleText: MaterialTextView,
    val subtitleText: MaterialTextView,
    val contactUsContainer: FrameLayout,
    /** Holds the ticket's change-window time card (app.ui.LocationMapHelper), below the ticket card. */
    val expirationContainer: FrameLayout,
) : ViewBinding {

    /**
     * Another name for wuzzList; both return the same card binding.
     */
    val listBinding: GalvaTixCardBinding get() = wuzzList

    override fun getRoot(): ScrollView = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): UserGalvaTixBinding {
            val context = inflater.context
            // Pixels per dp. Each dp size below is multiplied by it and truncated, e.g. at density
            // 2.75 the 16 dp padding becomes 44 px.
            val dp = context.resources.displayMetrics.density
            // Builds horizontally centred params whose top and bottom margins are both marginDp,
            // e.g. marginDp 12 at density 2 gives 24 px above and 24 px below.
            fun size(width: Int, height: Int, marginDp: Int = 0) = LinearLayout.LayoutParams(width, height).apply {
                topMargin = (marginDp * dp).toInt(); bottomMargin = topMargin
                gravity = android.view.Gravity.CENTER_HORIZONTAL
            }
            val match = ViewGroup.LayoutParams.MATCH_PARENT
            val wrap = ViewGroup.LayoutParams.WRAP_CONTENT
            // Passing the current typeface keeps its family and only makes it bold.
            val titleText = MaterialTextView(context).apply { setTypeface(typeface, android.graphics.Typeface.BOLD) }
            val subtitleText = MaterialTextView(context).apply { visibility = View.GONE }
            // Generated ids are unique within the app, so each container can be found by id.
            val itemDetailContainer = FrameLayout(context).apply { id = View.generateViewId() }
            val checkInContainer = FrameLayout(context).apply { id = View.generateViewId() }
            val dashView = DashView(context, null)
            val qrImage = ImageView(context)
            val divider = View(context).apply { setBackgroundColor(Color.LTGRAY) }
            val barcodeImage = ImageView(context)
            val parkingInfoContainer = FrameLayout(context).apply { id = View.generateViewId() }
            val column = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                setPadding((16 * dp).toInt(), (16 * dp).toInt(), (16 * dp).toInt(), (16 * dp).toInt())
                addView(itemDetailContainer, size(match, wrap))
                addView(titleText, size(match, wrap, 8))
                addView(subtitleText, size(match, wrap))
                addView(checkInContainer, size(match, wrap, 8))
                addView(dashView, size(match, (2 * dp).toInt(), 12))
                // The QR slot is a fixed square, so SlotUpdateLambda, which sizes the code from
                // the view, draws it 200 dp each way, e.g. 400 px at density 2.
                addView(qrImage, size((200 * dp).toInt(), (200 * dp).toInt()))
                // At a density below 1, e.g. 0.75, dp.toInt() is 0, so the divider's height is
                // raised to at least 1 px.
                addView(divider, size(match, dp.toInt().coerceAtLeast(1), 12))
                // The barcode spans the card's width and is 80 dp tall, so SlotUpdateLambda draws
                // a wide, short CODE_128.
                addView(barcodeImage, size(match, (80 * dp).toInt()))
                addView(parkingInfoContainer, size(match, wrap, 12))
            }
            val card = MaterialCardView(context).apply { addView(column, FrameLayout.LayoutParams(match, wrap)) }
            val contactUsContainer = FrameLayout(context).apply { id = View.generateViewId(); visibility = View.GONE }
            val expirationContainer = FrameLayout(context).apply { id = View.generateViewId() }
            val root = ScrollView(context).apply {
                // Set here so the root has layout params even when it is not added to a parent.
                layoutParams = ViewGroup.LayoutParams(match, match)
                addView(LinearLayout(context).apply {
                    orientation = LinearLayout.VERTICAL
                    setPadding((16 * dp).toInt(), (16 * dp).toInt(), (16 * dp).toInt(), (16 * dp).toInt())
                    addView(card, LinearLayout.LayoutParams(match, wrap))
                    addView(expirationContainer, size(match, wrap, 8))
                    addView(contactUsContainer, size(match, wrap, 8))
                })
            }
            // The root is added only when asked and a parent is given; otherwise the caller
            // attaches getRoot itself.
            if (attachToParent) parent?.addView(root)
            return UserGalvaTixBinding(
                root,
                GalvaTixCardBinding(card, dashView, itemDetailContainer, checkInContainer, qrImage, barcodeImage, divider, parkingInfoContainer),
                titleText,
                subtitleText,
                contactUsContainer,
                expirationContainer,
            )
        }
    }
}
