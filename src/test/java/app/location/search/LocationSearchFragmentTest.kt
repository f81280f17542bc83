package app.location.search

import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import backend.stopApp
import com.selvinor.main_screen.MainScreenActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import robolectric.idleUntil

/**
 * The location search sheet: a place searched by name through the places service is handed to the
 * host with its position, and shows among the recent searches the next time.
 */
@RunWith(RobolectricTestRunner::class)
class LocationSearchFragmentTest {

    private val server = BackendServer().start()

    private var screen: ActivityController<MainScreenActivity>? = null

    @After
    fun stopServer() {
        screen?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        server.stopApp()
    }

    /** Opens the search over [host]; what it hands back goes to [chosen]. */
    private fun open(host: MainScreenActivity, chosen: MutableList<Pair<*, *>>): LocationSearchFragment {
        val search = LocationSearchFragment().also { it.onLocationSelected = { location -> chosen += location } }
        search.show(host.supportFragmentManager, "LocationSearchFragment")
        idleUntil({ "the search sheet" }) { search.view != null }
        return search
    }

    /** The place rows the search lists, once laid out. */
    private fun rows(search: LocationSearchFragment): RecyclerView = search.requireView().findViewById<RecyclerView>(2131362678)!!

    @Test
    fun aPlaceSearchedByNameIsHandedOnWithItsPositionAndKeptAsARecentSearch() {
        System.setProperty("selvinor.backend.url", server.url)
        val host = Robolectric.buildActivity(MainScreenActivity::class.java).also { screen = it }.setup().get()
        val chosen = mutableListOf<Pair<*, *>>()
        val search = open(host, chosen)

        search.requireView().findViewById<EditText>(com.selvinor.R.id.search_edit)!!.setText("Grand Mall")
        val list = rows(search)
        idleUntil({ "the places found: ${list.adapter?.itemCount}" }) { list.adapter?.itemCount == 1 && list.findViewHolderForAdapterPosition(0) != null }
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Grand Mall Parking", row.findViewById<TextView>(2131362933)!!.text.toString())

        row.performClick()
        idleUntil({ "the chosen place" }) { chosen.isNotEmpty() }
        assertEquals(Pair("Grand Mall Parking", Pair("-6.2088", "106.8456")), chosen.single())
        idleUntil({ "the search closed" }) { !search.isAdded }

        // Opened again, the search lists the place chosen before among the recent searches.
        val again = open(host, chosen)
        val recent = rows(again)
        idleUntil({ "the recent searches" }) { recent.adapter?.itemCount == 1 }
        assertTrue(again.requireView().findViewById<TextView>(2131362971)!!.isShown)
    }
}
