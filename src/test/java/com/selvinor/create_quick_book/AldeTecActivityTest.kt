package com.selvinor.create_quick_book

import android.content.Intent
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.core2.AppComponent
import backend.BackendServer
import backend.signInApp
import backend.stopApp
import com.google.android.material.textfield.TextInputLayout
import com.selvinor.R
import com.selvinor.SelvinorApplication
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import robolectric.idleUntil

/**
 * The quick book screen opened for a location (as the location's detail page opens it) loads that location near
 * the user through the backend stand-in and shows its name with the booking's default end time.
 */
@RunWith(RobolectricTestRunner::class)
class AldeTecActivityTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stopApp()

    @Test
    fun showsTheOpenedLocation() {
        server.signInApp("6281234567898")
        val component = (RuntimeEnvironment.getApplication() as SelvinorApplication).generatedComponent() as AppComponent
        runBlocking { component.dataSource().holder.run { putString("LATITUDE", "-6.9667"); putString("LONGITUDE", "110.4167") } }

        val intent = Intent(RuntimeEnvironment.getApplication(), AldeTecActivity::class.java).putExtra("QuickBookLocationId", 3)
        val activity = Robolectric.buildActivity(AldeTecActivity::class.java, intent).setup().get()
        val location = activity.requireViewById<TextInputLayout>(R.id.extraView2).editText!!
        idleUntil({ "the location did not load" }) { location.text.toString() == "Harbour Tower Parking" }

        val viewModel = ViewModelProvider(activity)[AldeTecViewModel::class.java]
        assertEquals(3, viewModel.formState!!.id)
        // The booking's end time (an hour after the rounded start) is shown.
        assertEquals(viewModel.endLocation.toString(), activity.requireViewById<TextView>(R.id.primaryButton).text.toString())
    }
}
