package com.selvinor.location_detail.review

import android.content.Intent
import backend.BackendServer
import backend.stopApp
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import robolectric.idleUntil
import robolectric.texts

/** Reading a location's reviews: the reviews screen opened for a location lists what its visitors wrote. */
@RunWith(RobolectricTestRunner::class)
class AlviNorActivityTest {

    private val server = BackendServer().start()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = server.stopApp()

    @Test
    fun listsTheLocationsReviews() {
        val intent = Intent(app, AlviNorActivity::class.java).putExtra("LocationId", 1)
        // The screen gets its view model from the app's own view-model component, whose Retrofit reads the
        // base-URL setting.
        System.setProperty("selvinor.backend.url", server.url)
        val activity = Robolectric.buildActivity(AlviNorActivity::class.java, intent).setup().get()

        idleUntil({ "shown: ${texts(activity)}" }) { texts(activity).any { it.contains("exit queue") } }
        val texts = texts(activity)
        assertTrue(texts.toString(), texts.any { it.contains("Plenty of space and easy to find") })
        assertTrue(texts.toString(), texts.any { it.contains("Good, but the exit queue is long") })
        assertTrue(texts.toString(), texts.none { it.contains("Clean, a bit pricey") })
    }
}
