package app.compose

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The length rule of the text callbacks: up to 255 characters pass, longer text is dropped. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CallbackDispatcherTest {

    @Test
    fun textOfAtMost255CharactersPassesAndLongerTextIsDropped() {
        val received = mutableListOf<Any?>()
        val dispatcher = CallbackDispatcher(10) { received += it }

        dispatcher("a".repeat(255))
        dispatcher("b".repeat(256))

        assertEquals(listOf("a".repeat(255)), received)
    }
}
