package customtabs

import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsSession
import java.util.concurrent.locks.ReentrantLock

/**
 * The app's one connection to the browser's Custom Tabs service: the client once the service is
 * bound, and the session made from it. Both are read and written under lock.
 */
object CustomTabsConnection {
    val lock = ReentrantLock()
    var client: CustomTabsClient? = null
    var session: CustomTabsSession? = null
}
