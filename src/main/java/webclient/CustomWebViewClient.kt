package webclient

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.selvinor.base_features.CustomWebViewActivity

/**
 * Decides for each link the page opens whether the web view loads it or another app opens it, as
 * [CustomWebViewActivity.handleExternalUrl] rules.
 */
class CustomWebViewClient(private val host: CustomWebViewActivity) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
        CustomWebViewActivity.handleExternalUrl(host, request.url.toString())
}
