/*
 * Runs OpenMapIntentCoroutine on a Robolectric activity and checks what it does with a latitude
 * and longitude, using the shadow package manager and the queue of started activities. Each test
 * first calls installMaps, so an https view intent can resolve. When the fourth argument holds
 * true, an intent must be started and the callback run. When it holds false, the error state must
 * be set and nothing started.
 */
package app.dialog

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Directions to a parking: the app hands Google Maps a directions URL to the location, or shows its error when
 * location services are off.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OpenMapIntentCoroutineTest {

    /** The screen the user asks for directions on. */
    private val context = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** A maps app on the device that takes https map links. */
    private fun installMaps() {
        // The component does not need to be a real app: addActivityIfNotPresent makes the shadow
        // package manager report it.
        val maps = ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity")
        shadowOf(context.packageManager).addActivityIfNotPresent(maps)
        // ACTION_VIEW with the DEFAULT category and the https scheme matches the directions URL,
        // so the implicit intent resolves to this activity.
        shadowOf(context.packageManager).addIntentFilterForActivity(maps, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("https")
        })
    }

    @Test
    fun opensMapsWithDirectionsToTheLocation() = runBlocking {
        installMaps()
        var handled = false
        val error = mutableStateOf(false)
        // The trailing (this) invokes the constructed object with the runBlocking scope, so the
        // work is done before the assertions run.
        OpenMapIntentCoroutine("-6.2088", "106.8456", context, mutableStateOf(true), { handled = true }, error)(this)

        val started = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        // Latitude, then longitude, joined by a comma: "-6.2088" and "106.8456" give
        // destination=-6.2088,106.8456.
        assertEquals(Uri.parse("https://www.google.com/maps/dir/?api=1&destination=-6.2088,106.8456"), started.data)
        assertTrue(handled)
        assertFalse(error.value)
    }

    @Test
    fun withLocationServicesOffShowsTheError() = runBlocking {
        installMaps()
        val error = mutableStateOf(false)
        OpenMapIntentCoroutine("-6.2088", "106.8456", context, mutableStateOf(false), {}, error)(this)

        assertTrue(error.value)
        // nextStartedActivity is null only when no intent was started.
        assertNull(shadowOf(context).nextStartedActivity)
    }
}
