/*
 * Drives the Wuzz detail view model directly, with no activity involved. Each test registers a tag
 * by posting to the backend, tops up OVO and fetches the tag's payment URL, which leaves the tag
 * waiting for activation. The view model comes from the application's generated component, and
 * wuzzUuid must be set before any action runs. The actions are suspend functions run under
 * runBlocking, and the tests read the view model's live data fields afterwards.
 */
package com.selvinor.user_wuzz.detail

import android.os.Looper
import app.core2.AppComponent
import app.core2.AppComponent2
import app.core2.SessionComponent
import app.core2.ViewModelFactoryProvider
import app.selection.SelectableItem
import app.waiting.WuzzApi
import backend.BackendServer
import backend.retrofit
import backend.signInApp
import backend.topUp
import com.selvinor.SelvinorApplication
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import wuzz.detail.AutoApproveToggleAction2
import wuzz.detail.activateWuzzAction
import wuzz.detail.autoApproveToggleAction
import wuzz.detail.deactivateWuzzAction
import wuzz.detail.viewVehicleDetailAction

/** A paid Wuzz tag's detail is opened and the tag activated through the detail screen's view model. */
@RunWith(RobolectricTestRunner::class)
class WuzzDetailViewModelTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun aPaidTagIsShownActivatedAndKeepsItsStateOnABadDeactivation() {
        val token = server.signInApp("6281200007004")
        server.topUp(token, "OVO", 100_000)
        val http = OkHttpClient()
        // Relative paths are joined to the server URL, while absolute ones such as the payment URL
        // are used as they are. A non-null json turns the request into a POST. The response is
        // closed without being read.
        fun page(url: String, json: String? = null) = http.newCall(Request.Builder().url(if (url.startsWith("http")) url else server.url + url)
            .header("authorization", "Bearer $token")
            .apply { json?.let { post(it.toRequestBody("application/json".toMediaType())) } }.build()).execute().close()
        page("wuzz/register", """{"vehiclePlateNumber":"B 74 WZ","vehicleType":"CAR"}""")
        val tag = runBlocking { server.retrofit(token).create(WuzzApi::class.java).getSmartTags(0, 10).body()!!.single() }
        // Fetching the tag's payment URL pays for it, which leaves the tag in
        // WAITING_FOR_ACTIVATION.
        page(tag.paymentUrl!!)

        val component = (RuntimeEnvironment.getApplication() as SelvinorApplication).generatedComponent() as AppComponent
        // The view model is built from the application's own generated component and a new session
        // component.
        val viewModel = ViewModelFactoryProvider(component, AppComponent2(component, SessionComponent(component)), 99).get() as WuzzDetailViewModel
        // Every action below uses this uuid, so it must be set first.
        viewModel.wuzzUuid = tag.uuid!!
        runBlocking { viewModel.viewVehicleDetailAction() }
        assertEquals("WAITING_FOR_ACTIVATION", viewModel.refreshTrigger.value!!.smartTagStatus)
        assertEquals("B74WZ", viewModel.refreshTrigger.value!!.vehiclePlateNumber)

        // Activated, the detail is loaded again and the deactivation reasons are offered.
        runBlocking { viewModel.activateWuzzAction() }
        // Polls for up to about 6 seconds, in 300 rounds of 20 ms each, idling the main looper
        // until the reasons arrive. A timeout is not raised here; the assertions below fail
        // instead.
        repeat(300) { if ((viewModel.items as List<*>).isEmpty()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        assertEquals("ACTIVE", viewModel.refreshTrigger.value!!.smartTagStatus)
        // Every offered reason must be a SelectableItem.
        assertTrue((viewModel.items as List<*>).run { isNotEmpty() && all { it is SelectableItem } })

        // A reason that is not offered is refused: the error reaches the screen and the tag stays active.
        runBlocking { viewModel.deactivateWuzzAction("no such reason") }
        // The refusal surfaces through the error field and not as a thrown exception.
        assertNotNull(viewModel.error.value)
        assertEquals("ACTIVE", viewModel.refreshTrigger.value!!.smartTagStatus)
        // cancelPackaging must stay false after the refused deactivation.
        assertEquals(false, viewModel.cancelPackaging.value)
    }

    @Test
    fun autoApproveIsRefusedUntilItsTermsAreAccepted() {
        val token = server.signInApp("6281200007007")
        server.topUp(token, "OVO", 100_000)
        val http = OkHttpClient()
        fun page(url: String, json: String? = null) = http.newCall(Request.Builder().url(if (url.startsWith("http")) url else server.url + url)
            .header("authorization", "Bearer $token")
            .apply { json?.let { post(it.toRequestBody("application/json".toMediaType())) } }.build()).execute().close()
        page("wuzz/register", """{"vehiclePlateNumber":"B 75 WZ","vehicleType":"CAR"}""")
        val api = server.retrofit(token).create(WuzzApi::class.java)
        val tag = runBlocking { api.getSmartTags(0, 10).body()!!.single() }
        page(tag.paymentUrl!!)
        // The tag is activated directly through the API, so the view model starts from an active
        // tag.
        runBlocking { api.activateSmartTag(tag.smartTagId!!) }

        val component = (RuntimeEnvironment.getApplication() as SelvinorApplication).generatedComponent() as AppComponent
        val viewModel = ViewModelFactoryProvider(component, AppComponent2(component, SessionComponent(component)), 99).get() as WuzzDetailViewModel
        viewModel.wuzzUuid = tag.uuid!!
        // The terms have not been accepted yet, so turning auto-approve on must set the error.
        runBlocking { viewModel.autoApproveToggleAction(true) }
        assertNotNull(viewModel.error.value)

        // The terms accepted, the same switch turns auto-approve on.
        runBlocking { viewModel.AutoApproveToggleAction2() }
        // Accepting the terms records their date on the refreshed detail.
        assertNotNull(viewModel.refreshTrigger.value!!.tncAutoApprovedDate)
        runBlocking { viewModel.autoApproveToggleAction(true) }
        // After acceptance, the same call turns auto-approve on instead of failing.
        assertEquals(true, viewModel.refreshTrigger.value!!.isAutoApproveWuzz)
    }
}
