package views

import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.LinearProgressIndicator

/**
 * The views of the web view screen's layout that its code uses. [kind] names the layout the views
 * were bound from (9: the web view screen).
 */
class ViewBindingHolder(
    private val rootView: CoordinatorLayout,
    val button: MaterialButton,
    val layout: LinearLayout,
    val loadingIndicator: LinearProgressIndicator,
    val toolbar: MaterialToolbar,
    val webView: WebView,
    val kind: Int,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
