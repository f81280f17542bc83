/*
 * Opens TermsAndConditionsActivity and PrivacyPolicyActivity, both CustomWebViewActivity
 * subclasses. Each test inspects the binding's web view through Robolectric's WebView shadow: the
 * last loaded URL, the toolbar title, back navigation through the web history, and the chrome
 * client's answer to a permission request. Before each test the @Before step registers an enabled
 * WebView package with the shadow package manager. open then requires each screen to still be
 * running after setup.
 */
package com.selvinor.terms_and_conditions

import android.Manifest
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.webkit.PermissionRequest
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import com.selvinor.base_features.CustomWebViewActivity
import com.selvinor.privacy_policy.PrivacyPolicyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The legal pages open their own address in the web view, under their own title. */
@RunWith(RobolectricTestRunner::class)
class LegalPagesTest {

    @Before
    fun installWebView() {
        // The screens check that the system WebView package is there and enabled.
        val app = RuntimeEnvironment.getApplication()
        // The package and its ApplicationInfo carry the same name, and enabled is true; both are
        // set so the screen's check can pass.
        val info = PackageInfo().apply {
            packageName = "com.google.android.webview"
            applicationInfo = ApplicationInfo().apply { packageName = "com.google.android.webview"; enabled = true }
        }
        // The package is installed into the shadow package manager before any activity is built,
        // because @Before runs ahead of each test.
        shadowOf(app.packageManager).installPackage(info)
    }

    /**
     * A screen that finishes itself during setup fails here rather than in later, less telling
     * assertions.
     */
    private fun <T : CustomWebViewActivity> open(type: Class<T>): T {
        val activity = Robolectric.buildActivity(type).setup().get()
        assertFalse(activity.isFinishing)
        return activity
    }

    /**
     * The binding's view is cast to WebView so its shadow can be looked up; lastLoadedUrl is the
     * last address given to loadUrl.
     */
    private fun CustomWebViewActivity.shownUrl() = shadowOf(binding.webView as WebView).lastLoadedUrl

    @Test
    fun termsAndPrivacyPagesLoadTheirAddresses() {
        val terms = open(TermsAndConditionsActivity::class.java)
        assertEquals("https://company.example/legal/terms-conditions/", terms.shownUrl())
        // Each title is compared with its own module's string resource; the privacy page uses the
        // privacy_policy module's R.
        assertEquals(terms.getString(R.string.terms_and_condition), (terms.binding.toolbar as Toolbar).title)

        val privacy = open(PrivacyPolicyActivity::class.java)
        assertEquals("https://provider.example/legal/privacy-policy/", privacy.shownUrl())
        assertEquals(privacy.getString(com.selvinor.privacy_policy.R.string.privacyPolicy), (privacy.binding.toolbar as Toolbar).title)
    }

    @Test
    fun backAfterFollowingALinkGoesBackAPage() {
        val terms = open(TermsAndConditionsActivity::class.java)
        val web = shadowOf(terms.binding.webView as WebView)
        // A link followed inside the page.
        web.pushEntryToHistory("https://company.example/legal/terms-conditions/")
        web.pushEntryToHistory("https://company.example/legal/cookies/")
        terms.onBackPressedDispatcher.onBackPressed()
        assertFalse(terms.isFinishing)
        // goBackInvocations counts calls to goBack; exactly one shows a single back press moved
        // one page back.
        assertEquals(1, web.goBackInvocations)
    }

    @Test
    fun pageAskingForCameraAndMicrophoneGetsOnlyTheCamera() {
        // Only CAMERA is granted to the app; the microphone permission is left ungranted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val terms = open(TermsAndConditionsActivity::class.java)
        val granted = mutableListOf<String>()
        // This request records whatever grant receives; deny records nothing, so an empty list
        // means it was denied or never answered.
        val request = object : PermissionRequest() {
            override fun getOrigin(): Uri = Uri.parse("https://company.example/")
            override fun getResources() = arrayOf(RESOURCE_VIDEO_CAPTURE, RESOURCE_AUDIO_CAPTURE)
            override fun grant(resources: Array<String>) { granted += resources }
            override fun deny() {}
        }
        // The chrome client is called directly on the test thread, so its answer is recorded
        // before the assertion.
        shadowOf(terms.binding.webView as WebView).webChromeClient!!.onPermissionRequest(request)
        // With only the camera permission granted, the grant must hold video capture alone,
        // dropping the audio capture the page asked for.
        assertEquals(listOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE), granted)
    }
}
