package app.core

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import app.terms_and_conditions.TermsAndConditionsActivity
import customtabs.CustomTabsConnection

/**
 * Warms up first so that a session exists when possible. The URI hint is sent only if a session
 * was created, and remote failures are ignored.
 */
fun mayLaunchUrl(uri: Uri?) {
    warmUpSession()
    CustomTabsConnection.lock.lock()
    val session = CustomTabsConnection.session
    if (session != null) {
        try {
            val service = session.S as d.c_2
            val callback = session.U as x.b_2
            (service as d.a_2).b(callback, uri)
        } catch (ignored: RemoteException) {
        }
    }
    CustomTabsConnection.lock.unlock()
}

fun warmUpSession() {
    CustomTabsConnection.lock.lock()
    // The session is made once and then reused. If the call returns false or throws, session stays
    // null and the next call tries again.
    if (CustomTabsConnection.session == null) {
        val cct = CustomTabsConnection.client
        if (cct != null) {
            val service = cct.S as d.c_2
            val session = x.b_2()
            session.attachInterface(session, "android.support.customtabs.ICustomTabsCallback")
            val callbackHandler = Handler(Looper.getMainLooper())
            var session2: h9.a_2? = null
            try {
                if ((service as d.a_2).c(session)) {
                    session2 = h9.a_2(service, session, cct.T as ComponentName, 19)
                }
            } catch (ignored: RemoteException) {
            }
            CustomTabsConnection.session = session2
        }
    }
    CustomTabsConnection.lock.unlock()
}

fun openTermsAndConditions(context: Context) {
    val intent = Intent(context, TermsAndConditionsActivity::class.java)
    context.startActivity(intent)
}
