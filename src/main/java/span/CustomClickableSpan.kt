package span

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.peltarix.QiqoActivityAction
import com.selvinor.qiqo_qrcode.QiqoActivity

/**
 * The Qiqo screen's "edit" link beside the payment label: a tap asks for a fresh check-out code
 * with the payment now picked (QiqoActivityAction 0). Drawn without the link underline.
 */
class CustomClickableSpan(private val activity: QiqoActivity) : ClickableSpan() {

    override fun onClick(widget: View) = QiqoActivityAction(activity, 0)()

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
