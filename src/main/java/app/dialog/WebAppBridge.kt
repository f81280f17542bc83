package app.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.webkit.JavascriptInterface
import com.selvinor.base_features.CustomWebViewActivity

/**
 * The object a web page of [activity] reaches under the activity's jsInterfaceName: copies the
 * text the page hands over to the clipboard, then runs the screen's own handler from [factory],
 * if it gave one.
 */
class WebAppBridge(
    private val activity: CustomWebViewActivity,
    private val factory: (() -> Any)?,
) {
    @JavascriptInterface
    fun copyToClipboard(text: String) {
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("Copied text", text))
        factory?.invoke()
    }
}
