/*
 * Keeps NSD registration listeners by name and unregisters one by name through the system
 * NsdManager.
 */
package app.nsd

import android.content.Context
import android.net.nsd.NsdManager
import com.facebook.FacebookSdk

object NsdServiceRegistry {
    val registrations = HashMap<String, NsdManager.RegistrationListener?>()
    fun unregisterService(name: String?) {
        // A null or unknown name, or a null listener, does nothing.
        val listener = registrations[name]
        if (listener != null) {
            val context = FacebookSdk.getApplicationContext()
            val manager = context.getSystemService(Context.NSD_SERVICE) as NsdManager
            try {
                manager.unregisterService(listener)
            } catch (se: IllegalArgumentException) {
                // the listener is no longer registered with the manager
            }
            // The entry is dropped even when unregistering threw.
            registrations.remove(name)
        }
    }
}
