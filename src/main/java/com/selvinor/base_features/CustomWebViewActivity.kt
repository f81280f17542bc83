/*
 * Hosts one WebView page under a toolbar; subclasses supply the title and decide which http and
 * https URLs stay in the WebView. onCreate first checks that a WebView package is usable. If it is
 * not, onCreate shows a dialog that finishes the activity and leaves the binding unset, which is
 * why the toolbar, progress bar and load helpers check availability or initialization first.
 * Otherwise it inflates and checks the layout, wipes stored web data, configures the WebView and
 * attaches the client classes. Three result launchers, which are all answered through
 * WebViewResultListener, sit beside public fields for pending file and permission state.
 */
package com.selvinor.base_features

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebStorage
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.LinearProgressIndicator
import app.core2.ApplicationComponent
import java.io.File
import views.ViewBindingHolder
import webclient.CustomWebViewClient
import app.dialog.AlertDialogFragment
import app.webview.WebViewInjector
import app.dialog.FileChooserContract
import app.dialog.FileDownloadListener
import app.dialog.WebAppBridge
import app.dialog.WebViewChromeClient
import app.dialog.WebViewResultListener
import app.dialog.DialogBuilder
import app.ui3.LoadingDialogHelper
import android.content.ActivityNotFoundException
import android.view.View

abstract class CustomWebViewActivity : CustomActivity() {

    companion object {
        /**
         * Below API 29 this assumes WebView is usable; from 29 on it reads the enabled flag of the
         * named WebView package, using the flags overload from API 33. A missing package or any
         * other lookup error is logged and yields false.
         */
        @JvmStatic
        fun isWebViewAvailable(context: Context): Boolean {
            if (Build.VERSION.SDK_INT < 29) return true
            try {
                val packageName = "com.google.android.webview"
                return (if (Build.VERSION.SDK_INT >= 33) {
                    context.packageManager.getApplicationInfo(
                        packageName,
                        PackageManager.ApplicationInfoFlags.of(0)
                    )
                } else {
                    @Suppress("DEPRECATION")
                    context.packageManager.getApplicationInfo(packageName, 0)
                })
                    .enabled
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return false
        }

        /**
         * shouldLoadInWebView is evaluated first for every URL, but its answer is returned only
         * for http and https links that match neither store prefix. Store links and all other
         * schemes, for example tel:123, go to an ACTION_VIEW intent and return true. If that
         * intent has no handler, or shouldLoadInWebView throws, the error is logged and true is
         * still returned.
         */
        @JvmStatic
        fun handleExternalUrl(host: CustomWebViewActivity, url: String): Boolean {
            try {
                val result = host.shouldLoadInWebView(url)
                if (listOf("http://", "https://").any { url.startsWith(it) }) {
                    if (listOf(
                            "https://play.google.com",
                            "https://appgallery.huawei.com"
                        ).any { url.startsWith(it) }
                    ) {
                        host.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(url)
                            )
                        )
                        return true
                    }
                    return result
                }
                host.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return true
        }
    }

    abstract fun getTitleText(): String
    /**
     * Consulted by handleExternalUrl, whose result it decides only for http and https URLs that
     * are not store links.
     */
    abstract fun shouldLoadInWebView(url: String?): Boolean
    /**
     * Null until onCreate has built the binding, and always null when WebView is unavailable, so
     * callers must handle null.
     */
    val toolbar: MaterialToolbar?
        get() = if (isWebViewAvailable(this) && this::binding.isInitialized) binding.toolbar as MaterialToolbar else null
    /**
     * Makes inject run its body only once, even if the context-available callback fires again.
     */
    var initialized = false

    init {
        // Inject dependencies once a context is available
        addOnContextAvailableListener { inject() }
    }

    /**
     * Assigned only after every required view is found; it stays uninitialized when WebView is
     * missing.
     */
    lateinit var binding: ViewBindingHolder
    /**
     * Public mutable slots for pending file-chooser, camera, web-permission and geolocation state;
     * this class only declares them.
     */
    var photoFile: File? = null
    var fileCallback: ValueCallback<Array<Uri>>? = null
    val cameraPermission = Manifest.permission.CAMERA
    var permissionResult: Boolean? = null
    var webPermissionRequest: PermissionRequest? = null
    var geoCallback: GeolocationPermissions.Callback? = null
    var geoOrigin: String? = null
    var pendingIntent: Intent? = null
    var waitingForPermission = false
    /**
     * Property initializers run during construction, which satisfies the Activity Result API's
     * rule that launchers are registered before the activity starts. Each launcher passes its
     * result to a new WebViewResultListener built with this activity and its own number.
     */
    val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { WebViewResultListener(this, 0).onActivityResult(it) }
    val filePickerLauncher =
        registerForActivityResult(FileChooserContract(this)) { WebViewResultListener(this, 1).onActivityResult(it) }
    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { WebViewResultListener(this, 2).onActivityResult(it) }
    var jsInterfaceName: String = ""

    /**
     * A generated component that does not implement both interfaces makes these casts throw
     * ClassCastException.
     */
    override fun inject() {
        if (!initialized) {
            initialized = true
            contextHolder = (generatedComponent() as WebViewInjector as ApplicationComponent).createApiService()
        }
    }

    @SuppressLint(value = ["SetJavaScriptEnabled"])
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returning right after super.onCreate leaves no content view and no binding; the dialog's
        // finish is then the only way out.
        if (!isWebViewAvailable(this)) {
            alertNoWebViewSupport()
            return
        }

        val view = layoutInflater.inflate(2131558428, null, false)
        // missingId always holds the ID currently being looked up, so the exception thrown on a
        // null lookup names the first missing view.
        var missingId = 2131361887
        val binding2 = run {
            // The app bar and the constraint layout are only checked for presence and are not
            // passed to the holder.
            if (ViewBindings.findChildViewById<AppBarLayout>(view, missingId) == null) return@run null
            missingId = 2131361929
            val button = ViewBindings.findChildViewById<MaterialButton>(view, missingId) ?: return@run null
            missingId = 2131362431
            val layout = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run null
            missingId = 2131362647
            val indicator = ViewBindings.findChildViewById<LinearProgressIndicator>(view, missingId)
                ?: return@run null
            missingId = 2131362702
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) == null) return@run null
            missingId = 2131362843
            val toolbarView = ViewBindings.findChildViewById<MaterialToolbar>(view, missingId) ?: return@run null
            missingId = 2131363051
            val webView = ViewBindings.findChildViewById<WebView>(view, missingId) ?: return@run null
            ViewBindingHolder(view as CoordinatorLayout, button, layout, indicator, toolbarView, webView, 9)
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        binding = binding2
        setContentView(view)
        // This callback is enabled from the start and tied to the activity lifecycle, so the
        // system back action and the toolbar click both reach handleBackNavigation.
        onBackPressedDispatcher.addCallback(this, true) {
            handleBackNavigation()
        }
        // When the result is null, no icon is set here.
        getNavigationIconRes()?.let {
            (binding.toolbar as MaterialToolbar).setNavigationIcon(it)
        }
        (binding.toolbar as MaterialToolbar).setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        (binding.toolbar as MaterialToolbar).title = getTitleText().takeIf { it.isNotEmpty() } ?: ""
        // WebView Setup - ensure stored web data is cleared when starting this activity
        WebStorage.getInstance().deleteAllData()
        (binding.webView as WebView).configureWebView()
        (binding.webView as WebView).webViewClient = CustomWebViewClient(this)
        (binding.webView as WebView).webChromeClient = WebViewChromeClient(this)
    }

    open fun getNavigationIconRes(): Int? = null

    /**
     * Called from onCreate before any page loads. It clears history, the cache including disk
     * files, form data, cookies (asynchronously, with no callback) and the current document's
     * localStorage, then applies the settings below.
     */
    fun WebView.configureWebView() {
        clearHistory()
        clearCache(true) // 清除 WebView 缓存
        clearFormData() // 清除表单数据
        CookieManager.getInstance()
            .let { it.removeAllCookies(null) } // 清除所有 Cookie
        evaluateJavascript("(function() { localStorage.clear(); })();", null) // 清理本地存储
        settings.apply {
            // With multiple-window support on and automatic window opening allowed, script
            // window.open calls go to the chrome client instead of replacing the current page.
            setSupportMultipleWindows(true)
            cacheMode = WebSettings.LOAD_NO_CACHE
            setJavaScriptEnabled(true)
            javaScriptCanOpenWindowsAutomatically = true  // 允许JS自动打开窗口
            useWideViewPort = true  // 内容适应WebView宽度
            loadWithOverviewMode = true  // 缩放至完整显示
            setAllowFileAccess(true)  // 允许文件访问
            domStorageEnabled = true  // 启用DOM存储
        }
        // The bridge is added only when a subclass enables it; it wraps the factory from
        // getJsBridgeFactory, which is null by default.
        if (shouldEnableJsBridge()) addJavascriptInterface(
            WebAppBridge(this@CustomWebViewActivity, getJsBridgeFactory()),
            jsInterfaceName
        )
        setDownloadListener(FileDownloadListener(this@CustomWebViewActivity))
    }

    open fun shouldEnableJsBridge() = false

    /**
     * With headers, the overload that sends them is used; with null headers, the elvis branch
     * loads the URL plainly, since the let block otherwise yields Unit. Nothing happens when
     * WebView is unavailable.
     */
    fun loadUrl(url: String, referralHeaders: Map<String, String>?) {
        if (isWebViewAvailable(this)) referralHeaders?.let {
            (binding.webView as WebView).loadUrl(url, it)
        } ?: (binding.webView as WebView).loadUrl(url)
    }

    fun reloadPage() {
        if (isWebViewAvailable(this)) (binding.webView as WebView).reload()
    }
    open fun getJsBridgeFactory(): (()-> Any)? = null

    /** The full-screen loading indicator shown while the page's work runs (linking, checking). */
    val customLoader = Loader()

    /**
     * An inner class, so it can reach the activity's supportFragmentManager.
     */
    inner class Loader {
        fun start() = LoadingDialogHelper.setLoading(supportFragmentManager, true)
        fun stop() = LoadingDialogHelper.setLoading(supportFragmentManager, false)
    }

    /** Shows or hides the page's progress bar under the toolbar. */
    fun setDisplayProgressIndicator(show: Boolean) {
        // Uses the same guard as the toolbar getter, so calls made before onCreate or without
        // WebView are ignored; GONE also frees the bar's space.
        if (isWebViewAvailable(this) && this::binding.isInitialized)
            (binding.loadingIndicator as LinearProgressIndicator).visibility = if (show) View.VISIBLE else View.GONE
    }

    /** Opens a wallet's page outside the app, in the wallet app or the browser that handles it. */
    fun openWalletInBrowser(url: String) {
        // Only ActivityNotFoundException, meaning no app can open the URL, is caught; it becomes a
        // try-again dialog whose OK does nothing more. Other errors propagate.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            showAlertDialog(getTryAgainMessage()) { }
        }
    }

    fun getTryAgainMessage(): String = getString(R.string.web_page_try_again)

    /** A message with an OK button that runs [onPositiveButtonClick]. */
    fun showAlertDialog(message: String, onPositiveButtonClick: () -> Unit) {
        DialogBuilder(supportFragmentManager).apply {
            setMessage(message)
            setPositiveButton(getString(R.string.base_feature_ok), onPositiveButtonClick)
        }.show()
    }

    /** A titled message; [onDismiss] runs however the dialog closes. */
    fun showAlertDialog(title: String?, message: String, onDismiss: () -> Unit) {
        DialogBuilder(supportFragmentManager).apply {
            title?.let { setTitle(it) }
            setMessage(message)
            setPositiveButton(getString(R.string.base_feature_ok), null)
            setDismissListener(onDismiss)
        }.show()
    }

    /**
     * Steps back through WebView history while there is any; on the first page it finishes the
     * activity.
     */
    private fun handleBackNavigation() {
        if ((binding.webView as WebView).canGoBack()) (binding.webView as WebView).goBack()
        else finish()
    }

    private fun alertNoWebViewSupport() {
        val fragmentManager = supportFragmentManager
        val title = getString(R.string.base_feature_no_webView_support_title)
        val message = getString(R.string.base_feature_no_webView_support_content)
        val positiveText = getString(R.string.base_feature_ok)
        val confirmListener = { finish() }
        val dismissListener = { finish() }
        // The tag check keeps a second dialog from being added, for example when onCreate runs
        // again after recreation while the earlier dialog is still attached.
        if (fragmentManager.findFragmentByTag("F8.w") == null) {
            val dialog = AlertDialogFragment()
            dialog.title = title
            dialog.message = message
            dialog.messageSpannableString = null
            dialog.isContentUsingLinkMovement = false
            dialog.isVerticalButtonMode = false
            dialog.positiveText = positiveText
            dialog.negativeText = null
            dialog.imageContent = null
            dialog.imageAnimation = null
            dialog.dismissListener = dismissListener
            dialog.isDialogCancelable = true
            dialog.isDismissAfterOkClick = true
            dialog.okListener = confirmListener
            dialog.cancelListener = null
            dialog.show(fragmentManager, "F8.w")
        }
    }
}
