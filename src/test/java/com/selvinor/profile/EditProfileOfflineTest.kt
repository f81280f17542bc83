/*
 * Signs a phone in on a local BackendServer, links Facebook through the account API's OAuth
 * callback, and opens the edit-profile screen until its state shows the link. It then stops the
 * server, so that only the actions that follow meet no connection. The unlink confirmation is
 * found among all window roots. The profile state's error is cleared between the two actions, so
 * each wait sees its own failure.
 */
package com.selvinor.profile

import android.os.Looper
import android.view.WindowManagerGlobal
import app.account3.AccountApi
import app.error.NoInternetError
import backend.BackendServer
import backend.retrofit
import backend.signInApp
import backend.stopApp
import com.selvinor.account_data.dto.SsoRequest
import java.time.Duration
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import robolectric.click
import robolectric.clickText
import robolectric.idleUntil
import robolectric.semanticsNodes
import robolectric.texts

/**
 * Edit profile with the backend out of reach: unlinking Facebook, once confirmed, fails with the no-connection error
 * and leaves the link; asking for the delete-account reasons fails the same way and opens no reasons sheet.
 */
@RunWith(RobolectricTestRunner::class)
class EditProfileOfflineTest {

    private val server = BackendServer().start()

    private var screen: ActivityController<EditProfileActivity>? = null

    @After
    fun stopServer() {
        // Runs only if the test built the screen; the looper then runs whatever the teardown
        // posted before the server's app stops.
        screen?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        server.stopApp()
    }

    @Test
    fun unlinkingAndTheDeleteReasonsFailWithNoConnection() {
        val phone = "6281200008897"
        val token = server.signInApp(phone)
        runBlocking {
            server.retrofit(token).create(AccountApi::class.java)
                .oauth2Callback(SsoRequest("fb-902", "Ann Lee", "ann@example.com"), "facebook", token)
        }
        // The controller is stored before setup runs, so teardown can still destroy the screen if
        // setup throws.
        val activity = Robolectric.buildActivity(EditProfileActivity::class.java).also { screen = it }.setup().get()
        idleUntil { activity.viewModel.profileState.value.isFacebookLinked }
        server.stop()

        clickText(activity, activity.getString(com.selvinor.R.string.disconnect))
        val confirm = activity.getString(com.selvinor.R.string.unlink_facebook_message)
        val windows = WindowManagerGlobal.getInstance()
        // The confirmation shows in a window of its own, so the semantics nodes of every window
        // root are searched, not only the activity's.
        idleUntil { windows.viewRootNames.any { name -> semanticsNodes(windows.getRootView(name)).any { confirm in it.texts } } }
        val okay = activity.getString(com.selvinor.R.string.okay_title)
        click(windows.viewRootNames.flatMap { semanticsNodes(windows.getRootView(it)) }.first { okay in it.texts })
        idleUntil { activity.viewModel.profileState.value.isError == NoInternetError }
        assertEquals(true, activity.viewModel.profileState.value.isFacebookLinked)

        // Without this reset, the next wait would pass at once on the error left over from the
        // unlink.
        activity.viewModel.profileState.update { it.copy(isError = null) }
        clickText(activity, activity.getString(com.selvinor.R.string.delete_account))
        idleUntil { activity.viewModel.profileState.value.isError == NoInternetError }
        assertEquals(false, activity.viewModel.profileState.value.showDeleteAccountReason.first)
    }
}
